package com.o3.o3wallet.base

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.h.c_2
import com.bumptech.glide.request.i.d_2

/**
 * Behaves exactly like BitmapCallbackTarget: each bitmap goes unchanged to callback.
 */
class SizedBitmapCallbackTarget(
    private val callback: (resource: Bitmap) -> Unit
) : c_2<Bitmap>() {
    override fun c(resource: Bitmap, transition: d_2<in Bitmap>?) {
        callback(resource)
    }

    override fun j(drawable: Drawable?) {

    }
}
