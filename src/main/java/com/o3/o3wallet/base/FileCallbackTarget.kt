package com.o3.o3wallet.base

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.h.c_2
import com.bumptech.glide.request.i.d_2
import java.io.File

/**
 * The delivered file is passed straight to callback, without a copy or checks.
 */
class FileCallbackTarget(
    private val callback: (resource: File) -> Unit
) : c_2<File>() {
    override fun c(resource: File, transition: d_2<in File>?) {
        callback(resource)
    }

    override fun j(drawable: Drawable?) {

    }
}
