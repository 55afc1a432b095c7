package com.o3.o3wallet.base

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.o3.o3wallet.utils.CommonUtils

/**
 * size is passed as both arguments of override, so 48 gives override(48, 48). Thrown errors are logged with
 * src and not rethrown.
 */
object SizedImageViewLoader : (Context, ImageView, String, Int, Int, Int) -> Unit {
    override operator fun invoke(context: Context, imageView: ImageView, src: String, size: Int, radius: Int, placeholder: Int) {
        try {
            Glide.with(context)
                .load(src)
                .error(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade(radius))
                .override(size, size)
                .centerCrop()
                .into(imageView)
        } catch (t: Throwable) {
            CommonUtils.log("GlideError for $src")
        }
    }
}
