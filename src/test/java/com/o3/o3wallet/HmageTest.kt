package com.o3.o3wallet

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.fenmetro.hmage.Hmager
import com.fenmetro.hmage.browser.HmageBrowserDialog
import com.fenmetro.hmage.browser.HmageBrowserSSIV
import com.fenmetro.hmage.grider.HmageGridView
import com.fenmetro.hmage.picker.Hmage
import com.o3.o3wallet.utils.DialogUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The hmage viewer from the NFT detail's image, and the picker as the README's example starts it. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class HmageTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own AppHost.
     */
    private val host = AppHost()

    /**
     * Each test gets its own servers, and stop() puts back the O3_SERVER value that was set before
     * start().
     */
    @Before fun servers() = StandIns.start("src/test/resources/nft.json")
    @After fun stop() = StandIns.stop()

    /** The device's media store: one images table, queried as MediaProvider does (selection in parentheses). */
    class MediaStoreStandIn : ContentProvider() {
        // The in-memory database is created on the first insert or query, and lives as long as
        // this provider instance.
        private val db by lazy {
            SQLiteDatabase.create(null).apply { execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, width INT, height INT, mime_type TEXT, bucket_id INT, bucket_display_name TEXT, datetaken INT)") }
        }
        override fun onCreate() = true
        // The returned URI ends in the new row's id from SQLiteDatabase.insert, so a failed insert
        // yields an id of -1.
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("images", null, values))
        // The URI is ignored: every query reads the one images table, with the caller's
        // projection, selection, arguments and order, and no grouping.
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            SQLiteQueryBuilder().apply { tables = "images" }.query(db, p, s, a, null, null, o)
        override fun getType(uri: Uri) = "image/png"
        // Update and delete change nothing and report zero rows.
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    }

    /**
     * Depth first, each fragment is followed by everything in its child manager, so a dialog added
     * from a nested fragment is found too.
     */
    private fun all(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    /**
     * Yields null once the dialog is dismissed, which the test uses to check that back closed the
     * browser.
     */
    private fun browser(manager: FragmentManager) = all(manager).filterIsInstance<HmageBrowserDialog>().firstOrNull { it.dialog?.isShowing == true }

    /**
     * Writes a 40 by 30 bitmap filled with one colour as a lossless PNG. A name used again
     * overwrites the earlier file, so the picker's a.png and b.png keep the browser's paths.
     */
    private fun png(name: String, color: Int) = File(RuntimeEnvironment.getApplication().filesDir, name).apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.absolutePath

    @Test
    fun viewerOpensFromTheNftImageAndThePickerReturnsTheChosenInOrder() {
        NeoWalletTest.importWif(host, "L190KvAkxtotcTDcaMXi9tHWTu43nzV8v3dsowRJHWr4RHDbQMn5", "Passw0rd!x")
        host.waitFor("NFT", true)
        host.tapText("NFT")
        host.waitFor("tvNFTName")
        host.tap("tvNFTName")
        host.waitFor("tvNFTNum")
        host.tap("tvNFTName", 1)
        host.waitFor("coverImage")
        host.tap("coverImage")
        val manager = (host.top as FragmentActivity).supportFragmentManager
        // Fails with the host's screen dump when no browser dialog is showing.
        val shown = (browser(manager) ?: error(host.screen())).view as ViewPager
        // A single cover image gives a one-page pager, whose first child is the subsampling image
        // view.
        assertEquals(1, shown.adapter!!.count)
        assertNotNull(shown.getChildAt(0) as HmageBrowserSSIV)
        host.back()
        assertNull(browser(manager))

        // two images: a finger drags the second in from the right
        val images = arrayListOf(png("a.png", -0x10000), png("b.png", -0xff0100))
        // The browser opens at index 0, with the same list as both images and sources.
        DialogUtils.imageBrowse(host.top!!, manager, images, 0, images)
        host.pump()
        val pager = browser(manager)!!.view as ViewPager
        // The drag is a down at x 300, moves to 200 and 60, and an up at 20, all at y 300. Events
        // are 30 ms apart (t, t+30, t+60, t+90), a fast 280 px pull to the left.
        val t = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 20f)
            .forEachIndexed { i, (action, x) -> pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30L, action, x, 300f, 0)) }
        // Lets the pager's settle scroll finish before its current item is read.
        host.pump()
        assertEquals(1, pager.currentItem)
        host.back()

        // the picker, started as the README's example does, over images the run put into the media store
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // Rows a and b go into bucket 1 (album1) and c into bucket 2. Their datetaken values are
        // 1000, 999 and 998, and each row gets its own colour.
        listOf("a.png" to 1L, "b.png" to 1L, "c.png" to 2L).forEachIndexed { i, (name, bucket) ->
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("_data", png(name, -0xffff01 * (i + 1))); put("width", 40); put("height", 30); put("mime_type", "image/png")
                put("bucket_id", bucket); put("bucket_display_name", "album$bucket"); put("datetaken", 1000L - i)
            })
        }
        val caller = host.top!!
        // Each call starts a fresh picker with request code 7 and a limit of 9, opens album1, and
        // waits for its two images. It taps the chosen marks in the given order and finishes. The
        // picker is captured before the finish, since host.top changes after it closes.
        fun pick(vararg rows: Int): Intent? {
            Hmager.pick(caller, 7, limit = 9)
            host.waitFor("hmage_list_albums")
            host.tap("hmage_list_albums")
            host.pump()
            host.tapText("album1")
            host.until { (host.find("hmage_list_grid") as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount == 2 }
            assertEquals(2, (host.find("hmage_list_grid") as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount)
            // The 300 ms pause lets each choice settle before the next tap.
            rows.forEach { host.tap("hmage_adapter_img_chosen", it); host.pump(300) }
            val picker = host.top!!
            host.tap("hmage_list_finish")
            host.pump()
            return shadowOf(picker).resultIntent
        }
        // Rows are tapped 2 then 1, and the result lists b.png before a.png, so the chosen list
        // follows the order of the taps. A missing intent or extra counts as empty.
        val chosen = pick(2, 1)?.getParcelableArrayListExtra<Hmage>("chosen") ?: arrayListOf()
        assertEquals(listOf(File(images[1]).name, File(images[0]).name), chosen.map { File(it.Data).name })
        // Finishing with nothing tapped must return an empty chosen list.
        assertEquals(emptyList<Hmage>(), pick()?.getParcelableArrayListExtra<Hmage>("chosen") ?: arrayListOf<Hmage>())
    }

    /** The grid's cells follow its list, an emptied list included. */
    @Test
    fun theGridDropsItsCellsWhenItsListEmpties() {
        // The grid gets margin layout params before any items are set.
        val grid = HmageGridView(RuntimeEnvironment.getApplication()).apply { layoutParams = ViewGroup.MarginLayoutParams(0, 0) }
        grid.items = arrayListOf(png("a.png", -0x10000), png("b.png", -0xff0100))
        // Two paths give two cells, and setting an empty list removes them all.
        assertEquals(2, grid.childCount)
        grid.items = ArrayList()
        assertEquals(0, grid.childCount)
    }
}
