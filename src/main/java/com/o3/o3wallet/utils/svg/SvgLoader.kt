/*
 * Fetches an SVG over the app's shared HTTP client on an IO coroutine and renders it to a Picture.
 * It then sets the picture on the view on the main thread.
 */
package com.o3.o3wallet.utils.svg

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.caverock.androidsvg.SVG
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

/** Loads an SVG image (NFT artwork) from url into view with AndroidSVG. */
object SvgLoader {
    fun load(view: ImageView, url: String) {
        if (url.isEmpty()) return
        // The tag holds the latest url asked for this view, and the main-thread check compares
        // against it. Example: rebind to url B before A loads, and A's picture is dropped.
        view.tag = url
        GlobalScope.launch(Dispatchers.IO) {
            val picture = runCatching {
                // use closes the response. A null body, a parse error or a network error ends up
                // in onFailure, is logged, and leaves the view unchanged.
                BaseApplication.httpClient.newCall(Request.Builder().url(url).build()).execute().use {
                    SVG.getFromString(it.body!!.string()).renderToPicture()
                }
            }.onFailure { CommonUtils.log("SvgError for $url") }.getOrNull() ?: return@launch
            withContext(Dispatchers.Main) {
                // The row may have been rebound to another image meanwhile.
                if (view.tag == url) {
                    // Drawing a Picture is not supported on hardware-accelerated canvases on older
                    // API levels, so this view draws in software.
                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    view.setImageDrawable(PictureDrawable(picture))
                }
            }
        }
    }
}
