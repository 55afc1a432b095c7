/*
 * Passes the File that Glide has fetched to a callback; a failed or cleared load never invokes it.
 */
package com.o3.o3wallet.base

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class FileCallbackTarget(
    private val callback: (resource: File) -> Unit
) : CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        callback(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
