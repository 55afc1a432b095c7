/*
 * Shows a list of image paths full screen in a black ViewPager built in code, with
 * HmageBrowserAdapter drawing the pages and the snapshot list defaulting to empty. The adapter's
 * tap dismisses the dialog, and its long press goes to whatever listener setLongClickListener last
 * stored, which is read at the moment of the press.
 */
package com.fenmetro.hmage.browser

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

/**
 * Full-screen pager over the images in its arguments (list, current, snaps). A tap, back or a drag
 * far enough up or down closes it; while dragging the black background fades.
 */
class HmageBrowserDialog : DialogFragment() {
    private var longClickListener: ((String, Int) -> Unit)? = null

    fun setLongClickListener(listener: (path: String, position: Int) -> Unit) {
        longClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val pager = ViewPager(requireContext())
        pager.id = View.generateViewId()
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = HmageBrowserAdapter(args.getStringArrayList("list")!!, args.getStringArrayList("snaps") ?: ArrayList()).apply {
            setClickListener { _, _ -> dismiss() }
            setLongClickListener { path, position -> longClickListener?.invoke(path, position) }
            // alpha is a fraction scaled to the 0..255 drawable range, so 0.5 gives 127; a true
            // leave flag dismisses the dialog instead.
            setLeaveListener { alpha, leave -> if (leave) dismiss() else pager.background.alpha = (alpha * 255).toInt() }
        }
        pager.currentItem = args.getInt("current")
        return pager
    }
}
