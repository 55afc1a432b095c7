package com.o3.o3wallet.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.File

/**
 * imageView must be a SubsamplingScaleImageView or the cast throws ClassCastException. The file
 * is passed to the view by uri and decoded in tiles.
 */
class ImageFileTarget(private val context: Context, private val imageView: Any) : CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val uri = Uri.fromFile(resource)
        (imageView as SubsamplingScaleImageView).setImage(ImageSource.uri(uri))
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
