package com.o3.o3wallet

import android.content.ClipboardManager
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

/** NEO/ONT wallets imported from a WIF, on the home over the stand-ins' data (src/test/resources/neohome.json). */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class NeoHomeTest {
    private val host = AppHost()
    private val password = "Passw0rd!x"
    private val wif = "L115TgMrkrttuHKnvCLs5sLRRk79cgE1a8mbnqSFAHy7RXNyUQu6"
    private val neoAddress = "AKkgPLNZ3biuSpBV7LtHRSL458mnfsRWjq"
    private val neoNode = "http://127.0.0.1:" + ((System.getProperty("O3_SERVER")?.substringAfterLast(':')?.trimEnd('/')?.toIntOrNull() ?: 8080) + 1)

    @Before fun servers() = StandIns.start("src/test/resources/neohome.json")
    @After fun stop() = StandIns.stop()


    private fun importWif(type: Int) {
        NeoWalletTest.importWif(host, wif, password, type)
        assertEquals(MainActivity::class.java, host.top?.javaClass)
    }

    private fun nodeHeight(): Long = (URL(neoNode).openConnection() as HttpURLConnection).run {
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.write("""{"jsonrpc":"2.0","method":"getblockcount","params":[],"id":1}""".toByteArray())
        Regex("\"result\":(\\d+)").find(inputStream.reader().readText())!!.groupValues[1].toLong()
    }

    @Test
    fun homeShowsBalancesAndFiatTotalFromTheApi() {
        importWif(1)
        host.until { host.text("titleText") == "$ 428.00" && host.find("name") != null }
        assertEquals(neoAddress, host.text("balanceText"))
        assertEquals("$ 428.00", host.text("titleText"))
        host.swipe("viewPager") // the list dragged up, as a user would: the header folds away and the rows below show
        host.until { host.find("name", 3) != null }
        val rows = (1..3).map { host.text("name", it) + " " + host.text("amount", it) + " " + host.text("balance", it) }
        assertEquals(listOf("NEO 10 ≈ $ 400.00", "GAS 3.5 ≈ $ 28.00", "ONTN 120 ≈ $ 0.00"), rows)
    }

    @Test
    fun ontWalletImportedFromWifShowsItsAddress() {
        importWif(2)
        assertEquals("ONT", AppPreferences.walletType)
        assertEquals("mine", host.text("amountText"))
        assertEquals(neoAddress, host.text("balanceText")) // the same key gives the same address on ONT
    }

    /** Fingerprint login turned on in Settings; after a restart four wrong fingers fall back to the password. */
    @Test
    fun restartAsksForThePassword() {
        importWif(1)
        host.tap("settings")
        host.tap("item_menu_title", 1)
        host.tap("switchButton")
        host.finger(true)
        host.restart()
        var wrong = 0 // the prompt comes after the welcome screen's second
        repeat(40) { if (wrong < 4) { if (host.finger(false)) wrong++ else host.pump(500) } }
        assertNotNull(host.screen(), host.find("dialogWalletLoginET"))
        host.type("dialogWalletLoginET", "Wr0ngPassword")
        host.tap("dialogWalletLoginEnterTV")
        assertEquals(WRONG, host.waitToast(AppHost.KEY_WORK_SECONDS))
        assertTrue(host.top !is MainActivity)
        host.type("dialogWalletLoginET", password)
        host.tap("dialogWalletLoginEnterTV")
        host.until(AppHost.KEY_WORK_SECONDS) { host.top is MainActivity }
        assertEquals(MainActivity::class.java, host.top?.javaClass)
        assertEquals(neoAddress, host.text("balanceText"))
    }

    /** The eye hides the total and the rows' fiat values and shows them again; a tap on the address copies it. */
    @Test
    fun hideBalanceAndCopyAddress() {
        importWif(1)
        host.until { host.text("titleText") == "$ 428.00" }
        host.tap("ivSearch")
        assertEquals(listOf("****", "****"), listOf(host.text("titleText"), host.text("balance", 2)))
        host.tap("ivSearch")
        assertEquals(listOf("$ 428.00", "≈ $ 28.00"), listOf(host.text("titleText"), host.text("balance", 2)))
        host.tap("balanceText")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals(neoAddress, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** The claim is sent to the NEO node; on the next block the home reloads and the claimable GAS drops. */
    @Test
    fun claimReachesTheNodeAndClaimableDrops() {
        importWif(1)
        host.waitFor("titleTextView")
        assertEquals("0.8 GAS", host.text("titleTextView"))
        host.tapText("Claim GAS")
        assertEquals("Claiming…", host.text("subtitleTextView"))
        host.until(60) { host.text("titleTextView") == "0.05 GAS" && host.text("amount", 2) == "4.3" }
        assertEquals("0.05 GAS", host.text("titleTextView"))
        assertEquals("4.3", host.text("amount", 2))
    }

    /** BlockService polls the node and the height the app keeps follows the stand-in's; RegisterWalletService bound the address at the API. */
    @Test
    fun blockHeightFollowsTheNode() {
        importWif(1)
        host.until { AppPreferences.getLong("testCurrentBlock") >= 5000 }
        val first = AppPreferences.getLong("testCurrentBlock")
        assertTrue("$first", first >= 5000 && nodeHeight() - first <= 3)
        host.until(30) { AppPreferences.getLong("testCurrentBlock") > first }
        val next = AppPreferences.getLong("testCurrentBlock")
        assertTrue("$first -> $next", next > first && nodeHeight() - next <= 8)
        host.until { runBlocking(Dispatchers.IO) { O3Database.getInstance(RuntimeEnvironment.getApplication()).transactionDao.getAll().single() }.registerStatus == 1 }
        val wallet = runBlocking(Dispatchers.IO) { O3Database.getInstance(RuntimeEnvironment.getApplication()).transactionDao.getAll().single() }
        assertEquals(1, wallet.registerStatus)
    }

    companion object {
        const val WRONG = "Operation failed"
    }
}
