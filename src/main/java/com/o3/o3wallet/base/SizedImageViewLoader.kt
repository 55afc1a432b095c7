package com.o3.o3wallet.base

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.b_2
import com.bumptech.glide.load.k.e.c_2
import com.o3.o3wallet.utils.CommonUtils

/**
 * size is passed as both arguments of b0, so 48 gives b0(48, 48). Thrown errors are logged with
 * src and not rethrown.
 */
object SizedImageViewLoader : (Context, ImageView, String, Int, Int, Int) -> Unit {
    override operator fun invoke(context: Context, imageView: ImageView, src: String, size: Int, radius: Int, placeholder: Int) {
        try {
            b_2.t(context)
                .s(src)
                .n(placeholder)
                .N0(c_2.j(radius))
                .b0(size, size)
                .c()
                .F0(imageView)
        } catch (t: Throwable) {
            CommonUtils.log("GlideError for $src")
        }
    }
}
