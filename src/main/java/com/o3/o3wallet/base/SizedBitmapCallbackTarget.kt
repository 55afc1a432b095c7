/*
 * Forwards the bitmap from SizedBitmapLoader's request to its callback; nothing happens when the
 * load fails or is cleared.
 */
package com.o3.o3wallet.base

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class SizedBitmapCallbackTarget(
    private val callback: (resource: Bitmap) -> Unit
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
