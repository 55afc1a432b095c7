/*
 * Pages through one album's images, loaded from MediaStoreQuery, under a bar with a choice badge
 * and a finish label, all built in code. toggle() changes the chosen list from the intent in
 * place. After each page change or toggle, showChosen() redraws the badge and label and stores the
 * result again. Leaving by back therefore returns the latest choice without "finish".
 */
package com.fenmetro.hmage.picker

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.fenmetro.hmage.Hmager
import com.fenmetro.hmage.R
import com.fenmetro.hmage.browser.HmageBrowserAdapter

/**
 * Full-size pager over one album, opened from the picker grid. The badge chooses or drops the
 * shown image; the result carries "chosen" and, from the finish button, "finish" = true.
 */
class HmageOriginActivity : AppCompatActivity() {

    companion object Launcher {
        private const val MORE_CHOICE_CODE = 30926

        fun launch(activity: Activity, bucketId: Long, position: Int, chosen: ArrayList<Hmage>, limit: Int) {
            activity.startActivityForResult(
                Intent(activity, HmageOriginActivity::class.java).putExtra("bucketId", bucketId)
                    .putExtra("position", position).putExtra("chosen", chosen).putExtra("limit", limit),
                MORE_CHOICE_CODE
            )
        }
    }

    /**
     * Album images in query order; the pager's page index is an index into this list, whose paths
     * are the pages.
     */
    private val images = ArrayList<Hmage>()
    private lateinit var chosen: ArrayList<Hmage>
    private lateinit var pager: ViewPager
    private lateinit var numberView: TextView
    private lateinit var finishView: TextView
    private var limit = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(Hmager.themeResId())
        limit = intent.getIntExtra("limit", 0)
        chosen = intent.getParcelableArrayListExtra("chosen") ?: arrayListOf()
        // Projection of queryImages: _ID, DATA, HEIGHT, WIDTH, MIME_TYPE
        MediaStoreQuery.queryImages(this, intent.getLongExtra("bucketId", 0))?.use { c ->
            while (c.moveToNext()) images.add(Hmage(c.getLong(0), c.getString(1), c.getInt(3), c.getInt(2), "image/gif" == c.getString(4)))
        }
        pager = ViewPager(this).apply { id = View.generateViewId(); setBackgroundColor(Color.BLACK) }
        pager.adapter = HmageBrowserAdapter(ArrayList(images.map { it.Data }), arrayListOf())
        // 32 dp in pixels sizes the badge, and the bar is twice as tall; at density 3 that is a 96
        // px badge in a 192 px bar.
        val size = (32 * resources.displayMetrics.density).toInt()
        numberView = TextView(this).apply { gravity = Gravity.CENTER; setTextColor(Color.WHITE); setOnClickListener { toggle() } }
        finishView = TextView(this).apply {
            setTextColor(Color.WHITE)
            setPadding(size / 2, 0, size / 2, 0)
            setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra("chosen", chosen).putExtra("finish", true))
                finish()
            }
        }
        val bar = LinearLayout(this).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            addView(numberView, LinearLayout.LayoutParams(size, size))
            addView(finishView)
        }
        setContentView(FrameLayout(this).apply {
            addView(pager)
            addView(bar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size * 2))
        })
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showChosen()
        })
        pager.currentItem = intent.getIntExtra("position", 0)
        // Called directly because at position 0 setting the item changes nothing, so no
        // page-selected event fires.
        showChosen()
    }

    private fun showChosen() {
        // index is the image's 0-based place in chosen, found with RmChosenPredicate on its Id,
        // and -1 when the page has no image or the image is not chosen. The badge shows it
        // 1-based, so the third choice shows 3.
        val index = images.getOrNull(pager.currentItem)?.let { chosen.indexOfFirst(RmChosenPredicate(it.Id)) } ?: -1
        numberView.text = if (index >= 0) (index + 1).toString() else ""
        numberView.setBackgroundResource(if (index >= 0) R.drawable.hmage_shape_number else R.drawable.hmage_shape_unchecked)
        // With a positive limit the count reads as chosen/limit, so 2 of 9 gives 2/9; otherwise
        // only the bare count is shown.
        finishView.text = getString(R.string.finish_with_count, if (limit > 0) "${chosen.size}/$limit" else chosen.size.toString())
        // Back keeps the picker open and hands it the current choice
        setResult(RESULT_OK, Intent().putExtra("chosen", chosen))
    }

    private fun toggle() {
        val h = images.getOrNull(pager.currentItem) ?: return
        // A true removeAll means the image was chosen and has now been dropped. Otherwise it is
        // appended, so its badge number becomes the new list size.
        if (!chosen.removeAll(RmChosenPredicate(h.Id))) {
            if (limit > 0 && chosen.size >= limit) {
                Toast.makeText(this, R.string.over_limit, Toast.LENGTH_SHORT).show()
                return
            }
            chosen.add(h)
        }
        showChosen()
    }
}
