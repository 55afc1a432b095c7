/*
 * Loads a full image into a view while a smaller thumb image stands in until it arrives. An
 * ImageView receives decoded drawables. A SubsamplingScaleImageView gets the downloaded file
 * through ImageFileTarget, which decodes it in tiles. Any other type of iv is ignored.
 */
package com.o3.o3wallet.base

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.o3.o3wallet.utils.CommonUtils

object ThumbnailImageLoader : (Context, String, String, Int, Any) -> Unit {
    override operator fun invoke(context: Context, thumb: String, url: String, placeholder: Int, iv: Any) {
        try {
            if (iv is ImageView) {
                Glide.with(context)
                    .load(url)
                    .thumbnail(Glide.with(context).load(thumb))
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(iv)
            }
            if (iv is SubsamplingScaleImageView) {
                Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .thumbnail(Glide.with(context).downloadOnly().load(thumb))
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(ImageFileTarget(context, iv))
            }
        } catch (t: Throwable) {
            CommonUtils.log("GlideError for $url")
        }
    }
}
