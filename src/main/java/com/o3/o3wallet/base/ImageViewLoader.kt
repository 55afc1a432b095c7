/*
 * Loads url into iv with centerInside scaling and shows placeholder while loading and on failure.
 * Errors thrown while starting the request are only logged.
 */
package com.o3.o3wallet.base

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.o3.o3wallet.utils.CommonUtils

object ImageViewLoader : (Context, ImageView, String, Int) -> Unit {
    override operator fun invoke(context: Context, iv: ImageView, url: String, placeholder: Int) {
        try {
            Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .centerInside()
                .into(iv)
        } catch (t: Throwable) {
            CommonUtils.log("GlideError for $url")
        }
    }
}
