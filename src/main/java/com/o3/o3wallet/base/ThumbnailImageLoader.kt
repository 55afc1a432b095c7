package com.o3.o3wallet.base

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.b_2
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.o3.o3wallet.utils.CommonUtils

/**
 * iv is untyped. Only ImageView and SubsamplingScaleImageView get a request; any other value is
 * silently ignored.
 */
object ThumbnailImageLoader : (Context, String, String, Int, Any) -> Unit {
    override operator fun invoke(context: Context, thumb: String, url: String, placeholder: Int, iv: Any) {
        try {
            if (iv is ImageView) {
                b_2.t(context)
                    .s(url)
                    .M0(b_2.t(context).s(thumb))
                    .c0(placeholder)
                    .n(placeholder)
                    .F0(iv)
            }
            if (iv is SubsamplingScaleImageView) {
                b_2.t(context)
                    .m()
                    .J0(url)
                    .M0(b_2.t(context).m().J0(thumb))
                    .c0(placeholder)
                    .n(placeholder)
                    .C0(ImageFileTarget(context, iv))
            }
        } catch (t: Throwable) {
            // Only the main URL is logged, and the error is not rethrown.
            CommonUtils.log("GlideError for $url")
        }
    }
}
