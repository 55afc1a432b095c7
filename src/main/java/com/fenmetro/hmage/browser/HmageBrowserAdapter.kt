/*
 * Supplies the pages of a ViewPager image browser, one per path in the list. Each page is built on
 * demand: a GIF view when the path contains ".gif" or ".GIF", and an HmageBrowserSSIV view
 * otherwise. The click and long-click lambdas read the adapter's listener fields when they fire,
 * so a later setter call reaches existing pages. The leave listener is instead handed over as its
 * value at build time.
 */
package com.fenmetro.hmage.browser

import android.annotation.SuppressLint
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class HmageBrowserAdapter(
    _list: ArrayList<String>,
    _snaps: ArrayList<String>
) : PagerAdapter() {

    private val dataList = _list
    // Snapshots are only used when there is exactly one per image
    private val snapList = if (_list.size != _snaps.size) ArrayList() else _snaps

    private var clickListener: ((String, Int) -> Unit)? = null

    fun setClickListener(listener: (path: String, position: Int) -> Unit) {
        this.clickListener = listener
    }

    private var longClickListener: ((String, Int) -> Unit)? = null

    fun setLongClickListener(listener: (path: String, position: Int) -> Unit) {
        this.longClickListener = listener
    }

    private var leaveListener: ((Float, Boolean) -> Unit)? = null

    fun setLeaveListener(listener: (movedY: Float, released: Boolean) -> Unit) {
        this.leaveListener = listener
    }

    override fun getCount(): Int {
        return dataList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // This is a substring test, so a path such as "a.gif?x=1" also gets the GIF view.
        return if (dataList[position].contains(".gif") || dataList[position].contains(".GIF")) {
            HmageBrowserGif(container.context).apply {
                loadImage(
                    dataList[position],
                    if (snapList.isNotEmpty()) snapList[position] else ""
                )
                setOnClickListener {
                    clickListener?.invoke(dataList[position], position)
                }
                setOnLongClickListener {
                    // When the GIF view's ignoreLong is set, the long press is still consumed
                    // (true) but the listener is not called.
                    if (!ignoreLong) {
                        longClickListener?.invoke(dataList[position], position)
                    }
                    true
                }
                setOnLeaveListener(leaveListener)
                container.addView(this)
            }
        } else {
            HmageBrowserSSIV(container.context).apply {
                loadImage(
                    dataList[position],
                    if (snapList.isNotEmpty()) snapList[position] else ""
                )
                setOnClickListener {
                    clickListener?.invoke(dataList[position], position)
                }
                setOnLongClickListener {
                    longClickListener?.invoke(dataList[position], position)
                    true
                }
                setOnLeaveListener(leaveListener)
                container.addView(this)
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The key returned by instantiateItem is the page view itself, which is why
        // isViewFromObject compares by equality and this cast holds.
        container.removeView(obj as View)
    }

    /**
     * No pager state is saved, so restoreState has nothing to read.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }

}
