/*
 * Uses Glide's downloadOnly to fetch url and hand the cached File to the callback. Errors thrown
 * while starting the request are logged and swallowed.
 */
package com.o3.o3wallet.base

import android.content.Context
import com.bumptech.glide.Glide
import com.o3.o3wallet.utils.CommonUtils
import java.io.File

object FileLoader : (Context, String, Int, (File) -> Unit) -> Unit {
    override operator fun invoke(context: Context, url: String, placeholder: Int, callback: (resource: File) -> Unit) {
        try {
            Glide.with(context)
                .downloadOnly()
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(FileCallbackTarget(callback))
        } catch (t: Throwable) {
            CommonUtils.log("GlideError for $url")
        }
    }
}
