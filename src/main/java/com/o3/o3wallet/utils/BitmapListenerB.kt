/*
 * Does the same forwarding as BitmapListener and is attached by ImageLoader to circle-cropped
 * loads: a failed load passes null to the callback, and a finished one passes the bitmap.
 */
package com.o3.o3wallet.utils

import android.graphics.Bitmap

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BitmapListenerB(private val callback:((Bitmap?)->Unit)?): RequestListener<Bitmap>{
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        callback?.invoke(null)
        // False leaves Glide free to update the target itself.
        return false
    }

    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean):Boolean {
        callback?.invoke(resource)
        return false
    }
}
