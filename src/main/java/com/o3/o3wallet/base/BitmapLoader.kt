/*
 * Starts a Glide bitmap load, using placeholder both while loading and on error. Errors thrown
 * while starting the request are logged with the URL and swallowed.
 */
package com.o3.o3wallet.base

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.o3.o3wallet.utils.CommonUtils

object BitmapLoader : (Context, String, Int, (Bitmap) -> Unit) -> Unit {
    override operator fun invoke(context: Context, url: String, placeholder: Int, callback: (resource: Bitmap) -> Unit) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(BitmapCallbackTarget(callback))
        } catch (t: Throwable) {
            CommonUtils.log("GlideError for $url")
        }
    }
}
