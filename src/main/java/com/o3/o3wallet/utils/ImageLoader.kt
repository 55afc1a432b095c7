/*
 * Loads an image source into an ImageView with Glide and picks the request by the rotation
 * argument: -1 gives a circle crop, 0 a plain load, and any other value a CenterCrop or
 * CenterInside followed by rounded corners of that many dp. Only the -1 and 0 paths attach a
 * listener, so the callback runs for those two alone. Two private helpers read an EXIF orientation
 * and build a rotated copy of a bitmap file.
 */
package com.o3.o3wallet.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView

import androidx.exifinterface.media.ExifInterface

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.o3.o3wallet.R

import java.io.File
import java.io.IOException

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object ImageLoader {

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees; every other value, flips included,
     * gives 0, and so does any IOException.
     */
    private fun readExifRotation(path: String): Int {
        var rotateDegree = 0
        try {
            val exifInterface = ExifInterface(path)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {

                ExifInterface.ORIENTATION_ROTATE_90 -> rotateDegree = 90

                ExifInterface.ORIENTATION_ROTATE_180 -> rotateDegree = 180

                ExifInterface.ORIENTATION_ROTATE_270 -> rotateDegree = 270

                else -> {
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return rotateDegree
    }

    /**
     * Decodes the whole file through MediaStore and returns a new bitmap turned by the EXIF angle,
     * with filtering on.
     */
    private fun rotateBitmap(context: Context, path: String): Bitmap {
        val rotateDegrees = readExifRotation(path).toFloat()
        val matrix = Matrix()
        matrix.postRotate(rotateDegrees)
        CommonUtils.log("Image:$path->Rotate:$rotateDegrees")
        val uri = Uri.fromFile(File(path))
        @Suppress("DEPRECATION")
        val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun loadImage(
        context: Context?,
        imageView: ImageView,
        source:Any?,
        rotation: Int = 0,
        centerCrop: Boolean = false,
        type: RoundedCornersTransformation.CornerType? = RoundedCornersTransformation.CornerType.ALL,
        placeholderRes: Int = R.drawable.pic_default_nft,
        errorRes: Int = R.drawable.pic_default_nft,
        callback:((Bitmap?)->Unit)?=null
    ) {

        // Returns without loading or calling the callback when context is null.
        if (context == null) return

        // Only Int, File, Uri, String and Bitmap sources go on; null is passed through to Glide,
        // and any other type returns silently.
        if (source !is Int && source !is File && source !is Uri && source !is String && source !is Bitmap && source !=null) return

        try {
            // Example: rotation 8 rounds the corners named by type with radius dpToPx(context, 8)
            // and margin 0.
            when(rotation){
                -1 -> Glide.with(context).asBitmap().load(source).error(errorRes)
                    .placeholder(placeholderRes).apply(RequestOptions.circleCropTransform())
                    .listener(BitmapListenerB(callback))
                    .into(imageView)
                0 ->  Glide.with(context).asBitmap().load(source).error(errorRes)
                    .placeholder(placeholderRes).listener(BitmapListener(callback))
                    .into(imageView)
                else ->  Glide.with(context).asBitmap().load(source).error(errorRes)
                    .placeholder(placeholderRes).apply(
                        RequestOptions().transform(
                            if (centerCrop) CenterCrop() else CenterInside(),
                            RoundedCornersTransformation(
                                CommonUtils.dpToPx(
                                    context,
                                    rotation
                                ), 0, type
                            )
                        )
                    )
                    .into(imageView)
            }
        }catch (e:Throwable){
            // Errors thrown while building the request are logged, not rethrown.
            CommonUtils.log("GlideError for $source")
        }
    }
}
