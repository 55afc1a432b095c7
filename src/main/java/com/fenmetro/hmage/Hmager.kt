package com.fenmetro.hmage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.fenmetro.hmage.browser.HmageBrowserDialog
import com.fenmetro.hmage.picker.HmageListActivity

/**
 * Entry of the library. The app hands in its image loaders (left null, nothing is loaded), then
 * opens the browser or the picker from here.
 */
object Hmager {
    val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels
    val screenHeight: Int get() = Resources.getSystem().displayMetrics.heightPixels

    // (context, view, url, size, crossfade ms, placeholder)
    var imageLoader: ((Context, ImageView, String, Int, Int, Int) -> Unit)? = null
    var imageViewLoader: ((Context, ImageView, String, Int, Int, Int) -> Unit)? = null
    var bitmapLoader: ((Context, String, Int, (Bitmap) -> Unit) -> Unit)? = null
    var sizedBitmapLoader: ((Context, String, Int, Pair<Int, Int>, (Bitmap) -> Unit) -> Unit)? = null
    // (context, snapshot url, origin url, placeholder, ImageView or SubsamplingScaleImageView)
    var browserImageLoader: ((Context, String, String, Int, Any) -> Unit)? = null
    var theme = R.style.Theme_AppCompat_Light_NoActionBar

    fun themeResId(): Int = theme

    /** Shows list from index current; snaps are smaller images shown while each loads. Null when list is empty. */
    fun browse(manager: FragmentManager, list: ArrayList<String>, current: Int, snaps: ArrayList<String>): HmageBrowserDialog? {
        if (list.isEmpty()) return null
        return HmageBrowserDialog().apply {
            arguments = bundleOf("list" to list, "current" to current, "snaps" to snaps)
            show(manager, "HmageBrowserDialog")
        }
    }

    /** Opens the picker; its result intent holds "chosen" (ArrayList<Hmage>) and, after a capture, "fromCamera". */
    fun pick(activity: Activity, requestCode: Int, limit: Int = 9, showCamera: Boolean = false) {
        activity.startActivityForResult(
            Intent(activity, HmageListActivity::class.java).putExtra("limit", limit).putExtra("showCamera", showCamera),
            requestCode
        )
    }
}
