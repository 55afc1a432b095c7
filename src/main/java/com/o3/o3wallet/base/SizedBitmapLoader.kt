package com.o3.o3wallet.base

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.o3.o3wallet.utils.CommonUtils
import kotlin.Pair

/**
 * size.first and size.second are passed to override in that order. Thrown errors are logged with the URL
 * and swallowed, so callback may never run.
 */
object SizedBitmapLoader : (Context, String, Int, Pair<Int, Int>, (Bitmap) -> Unit) -> Unit {
    override operator fun invoke(context: Context, url: String, placeholder: Int, size: Pair<Int, Int>, callback: (resource: Bitmap) -> Unit) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .override(size.first, size.second)
                .placeholder(placeholder)
                .error(placeholder)
                .into(SizedBitmapCallbackTarget(callback))
        } catch (t: Throwable) {
            CommonUtils.log("GlideError for $url")
        }
    }
}
