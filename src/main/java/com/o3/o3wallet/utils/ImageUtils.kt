/*
 * ImageUtils gathers stateless bitmap helpers. They load images into an ImageView through Glide,
 * with a choice of no transform, a circle crop or rounded corners, and can rescale a bitmap. They
 * save images under an "O3Wallet" folder on external storage and send a media-scanner broadcast.
 * Two overloads encode JPEG temp files on a background coroutine and report back on the main
 * thread; the path-based one first rotates the image by its EXIF orientation. The rest probe image
 * dimensions, encode PNG bytes and launch a square crop intent whose output location is handed
 * back at once.
 */
package com.o3.o3wallet.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageView

import androidx.exifinterface.media.ExifInterface

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.o3.o3wallet.R

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageUtils {
    /**
     * 加载图片
     * corner 为 0 时不做变换, 为 -1 时裁剪成圆形, 其他值为圆角(dp)
     */
    fun set(
        context: Context?,
        view: ImageView,
        source: Any?,
        corner: Int = 0,
        isCrop: Boolean = false,
        error: Int = R.drawable.shape_radius8_gray_f2,
        placeholder: Int = R.drawable.shape_radius8_gray_f2,
        callback: ((Bitmap?) -> Unit)? = null
    ) {
        // A null context returns silently: nothing is loaded and the callback is never invoked.
        if (context == null)
            return
        // This condition guards the whole try, so a source of any other type is ignored without a
        // callback, while null is forwarded to Glide unchanged.
        if (source is Int || source is File || source is Uri || source is String || source is Bitmap || source == null)
            try {
                // One listener for every shape: the callback gets the bitmap, or null on failure.
                val listener = object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        callback?.invoke(null)
                        // Returning false leaves the failure unhandled, so Glide still puts the
                        // error drawable into the view after the callback.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        callback?.invoke(resource)
                        // Returning false lets Glide set the bitmap into the view itself after the
                        // callback has seen it.
                        return false
                    }
                }
                // Any corner other than 0 or -1, including other negatives, takes the else branch.
                // There the fit transform runs before RoundedCorners, so the corners are cut on
                // the already fitted bitmap; for example, corner 8 becomes a radius of
                // CommonUtils.dpToPx(context, 8) pixels.
                when (corner) {
                    0 -> Glide.with(context).asBitmap().load(source)
                        .placeholder(placeholder).error(error) //error加载失败的默认图
                        .listener(listener).into(view)
                    -1 -> Glide.with(context).asBitmap().load(source)
                        .placeholder(placeholder).error(error) //error加载失败的默认图
                        .apply(RequestOptions.circleCropTransform()).listener(listener).into(view)
                    else -> Glide.with(context).asBitmap().load(source)
                        .placeholder(placeholder).error(error) //error加载失败的默认图
                        .apply(
                            RequestOptions().transform(
                                if (isCrop) CenterCrop() else CenterInside(),
                                RoundedCorners(CommonUtils.dpToPx(context, corner))
                            )
                        ).listener(listener).into(view)
                }
            } catch (t: Throwable) {
                // This catches only exceptions thrown while the request is being built; they are
                // logged and the callback is not invoked.
                CommonUtils.log("GlideError for $source")
            }
    }

    /**
     * The two axes are scaled independently, so the aspect ratio can change: 200x100 resized to
     * 100x100 gives scaleWidth 0.5 and scaleHeight 1.0. A null origin returns null.
     */
    fun resizeImage(origin: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        val bitmap: Bitmap = origin ?: return null
        val height = bitmap.height
        val width = bitmap.width
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)// 使用后乘
        val newBM =
            Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
        // Bitmap.createBitmap can hand back the source itself, so origin is recycled only when a
        // new bitmap was made; in that case the caller must not use origin afterwards.
        if (newBM !== bitmap && bitmap.isRecycled.not()) {
            bitmap.recycle()
        }
        return newBM
    }

    /**
     * 【保存】图片
     * 开启权限 Manifest.permission.WRITE_EXTERNAL_STORAGE
     * 将文件复制进指定文件夹内
     *
     * @param file 传入文件
     * @param name 希望文件夹内显示的名称
     * @return 保存后的绝对路径, 失败时为null
     */
    fun saveImageCache(context: Context, name: String, file: File): String? {
        // savePath is declared outside the try so the catch can delete a partly copied file.
        var savePath: File? = null
        return try {
            //判断是否存在
            val appDir = File(Environment.getExternalStorageDirectory(), "O3Wallet")
            if (!appDir.exists()) appDir.mkdir()
            // The dot-prefixed ".Images" folder is separate from the "Images" folder that
            // saveImage uses, and getImageCache reads from this same location.
            val f = File(appDir, ".Images")
            if (!f.exists()) f.mkdir()
            savePath = File(f, name)
            // The true flag overwrites any existing file with the same name instead of throwing.
            file.copyTo(savePath, true)
            //保存图片后发送广播通知更新数据库
            val uri = Uri.fromFile(savePath)
            if (uri != null) {
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        uri
                    )
                )
                savePath.absolutePath
            } else null
        } catch (t: Throwable) {
            savePath?.delete()
            null
        }
    }

    /**
     * This reads back a file stored by saveImageCache under the same name, creating the folders as
     * a side effect. It yields the File only if it exists, and null if it is missing or any step
     * throws.
     */
    fun getImageCache(name: String) = try {
        //判断是否存在
        val appDir = File(Environment.getExternalStorageDirectory(), "O3Wallet")
        if (!appDir.exists()) appDir.mkdir()
        val f = File(appDir, ".Images")
        if (!f.exists()) f.mkdir()
        val file: File = File(f, name)
        if (file.exists()) file else null
    } catch (t: Throwable) {
        null
    }

    /**
     * 【保存】图片
     * 需要传入参数 Context 因为当需要将文件保存进相册时 才能实时显示
     * 开启权限 Manifest.permission.WRITE_EXTERNAL_STORAGE
     *
     * @param context 用于发送媒体扫描广播
     * @return 保存后的绝对路径, 失败时为null
     */
    fun saveImage(context: Context, name: String, bitmap: Bitmap, quality: Int = 100): String? {
        // Both variables live outside the try so the catch can close the stream and delete the
        // partial file.
        var saveFile: File? = null
        var fos: FileOutputStream? = null
        return try {
            //判断是否存在
            val appDir = File(Environment.getExternalStorageDirectory(), "O3Wallet")
            if (!appDir.exists()) appDir.mkdir()
            val file = File(appDir, "Images")
            if (!file.exists()) file.mkdir()
            // ".jpg" is appended here, so name should be passed without an extension, unlike
            // saveImageCache, which uses name as given.
            saveFile = File(file, "$name.jpg")
            fos = FileOutputStream(saveFile)
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                quality,
                fos
            )
            //保存图片后发送广播通知更新数据库
            val uri = Uri.fromFile(saveFile)
            if (uri != null) {
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        uri
                    )
                )
                // The stream is flushed and closed here only on the success path; on failure the
                // catch below closes it.
                with(fos) {
                    flush(); close()
                }
                saveFile.absolutePath
            } else null
        } catch (t: Throwable) {
            // A failure to close is only printed, so the partial file is still deleted and null is
            // returned.
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            saveFile?.delete()
            null
        }
    }


    /**
     * 图片压缩成临时file
     *
     * @param name 文件名前缀
     * @param callback 主线程回调, 失败时为null
     */
    fun compress(context: Context, bitmap: Bitmap, callback: (File?) -> Unit, name: String = "O3") {
        // The work runs on GlobalScope's default dispatcher, not tied to any lifecycle, and the
        // callback is always switched to the main thread. The caller's bitmap is encoded at
        // quality 80 and is not recycled here.
        GlobalScope.launch {
            try {
                val tempFile =
                    File.createTempFile(name, ".jpg", CommonUtils.onceDir(context))
                val fos = FileOutputStream(tempFile)
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    80,
                    fos
                )
                fos.flush()
                fos.close()
                // The file is only marked for deletion at VM exit, so callers may use it until
                // then.
                tempFile.deleteOnExit()
                withContext(Dispatchers.Main) {
                    callback.invoke(tempFile)
                }
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    callback.invoke(null)
                }
            }
        }
    }

    /**
     * 本地图片按拍摄角度旋转后压缩成临时file
     *
     * @param name 文件名前缀
     * @param callback 主线程回调, 失败时为null
     */
    fun compress(context: Context, src: String, callback: (File?) -> Unit, name: String = "O3") {
        // This decodes the file at full size, rotates it by its EXIF orientation and encodes it at
        // quality 40. Any failure, including in decoding, ends in a null callback on the main
        // thread.
        GlobalScope.launch {
            try {
                val tempFile =
                    File.createTempFile(name, ".jpg", CommonUtils.onceDir(context))
                val bitmap = rotatingImageView(context, src)
                val fos = FileOutputStream(tempFile)
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    40,
                    fos
                )
                fos.flush()
                fos.close()
                // The rotated bitmap is created inside this coroutine, so it is recycled once its
                // bytes are written.
                bitmap.recycle()
                tempFile.deleteOnExit()
                withContext(Dispatchers.Main) {
                    callback.invoke(tempFile)
                }
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    callback.invoke(null)
                }
            }
        }
    }

    /**
     * With degree 0 the matrix is the identity, and the result may be the decoded bitmap itself.
     * The true flag enables filtering for rotated output. Exceptions propagate to the calling
     * compress.
     */
    private fun rotatingImageView(context: Context, path: String): Bitmap {
        //获取图片的旋转角度
        val degree = readPictureDegree(path).toFloat()
        //根据拍摄的角度进行图片的旋转
        val matrix = Matrix()
        matrix.postRotate(degree)
        CommonUtils.log("Image:$path->Rotate:$degree")
        //生成新的图片
        val uri = Uri.fromFile(File(path))
        val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * 读取图片的旋转的角度
     *
     * @param path 图片绝对路径
     * @return 图片的旋转角度
     */
    private fun readPictureDegree(path: String): Int {
        // The degree stays 0 for normal, missing, mirrored or transposed orientations, and when
        // the file cannot be read.
        var degree = 0
        try {
            val exifInterface = ExifInterface(path)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return degree
    }

    /**
     * 获取相片长边与短边之比
     *
     * @param imagePath 图片路径
     * @return 比例ratio
     */
    fun getImageRatio(imagePath: String?): Float {
        // The ratio is always at least 1. For example, 1080x1920 gives 1920 / 1080 ≈ 1.78. It
        // falls back to 1 when either dimension is not positive.
        val size: IntArray = getWidthHeight(imagePath)
        var ratio = 1F
        if (size[0] > 0 && size[1] > 0) {
            ratio = Math.max(size[0], size[1]).toFloat() / Math.min(size[0], size[1])
        }
        return ratio
    }

    /**
     * This returns [width, height], trying three sources in turn: a bounds-only decode, EXIF tags,
     * then a full decode. A null or empty path returns [0, 0].
     */
    fun getWidthHeight(imagePath: String?): IntArray {
        if (TextUtils.isEmpty(imagePath)) {
            return intArrayOf(0, 0)
        }
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds, only the header is read. decodeFile then returns no bitmap but
        // fills outWidth and outHeight, which are -1 when decoding fails.
        options.inJustDecodeBounds = true
        try {
            BitmapFactory.decodeFile(imagePath, options)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        var imageWidth = options.outWidth
        var imageHeight = options.outHeight
        if (imageHeight <= 0 || imageWidth <= 0) {
            try {
                // The path is non-empty here; the elvis only satisfies nullability, since
                // TextUtils.isEmpty gives the compiler no smart cast.
                val exifInterface = ExifInterface(imagePath ?: "")
                // If the file opens as EXIF but lacks these tags, the default 1 makes both sizes
                // positive, so the full decode below is skipped and [1, 1] is returned.
                imageHeight = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1)
                imageWidth =
                    exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        if (imageWidth <= 0 || imageHeight <= 0) {
            // As a last resort the whole image is decoded, which costs memory; the bitmap is
            // recycled as soon as its size has been read.
            val imageBitmap: Bitmap? = BitmapFactory.decodeFile(imagePath)
            if (imageBitmap != null) {
                imageWidth = imageBitmap.width
                imageHeight = imageBitmap.height
                try {
                    if (!imageBitmap.isRecycled) {
                        imageBitmap.recycle()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return intArrayOf(imageWidth, imageHeight)
    }

    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // Recycling after compress is possible because the encoded bytes are already held in
        // output.
        if (needRecycle) {
            bmp.recycle()
        }
        val byteArray = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return byteArray
    }

    /**
     * 裁剪照片
     */
    fun cropPhoto(activity: Activity, inputUri: Uri, callback: (Uri) -> Unit) {
        // This is an implicit intent for a system crop activity. The aspectX and aspectY extras of
        // 1 request a square crop.
        val intent = Intent("com.android.camera.action.CROP")
        intent.putExtra("aspectX", 1) // 输出是X方向的比例
        intent.putExtra("aspectY", 1) // 输出是Y方向的比例
        intent.setDataAndType(inputUri, "image/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val file = File(Environment.getExternalStorageDirectory(), "O3Wallet")
        if (!file.exists()) {
            file.mkdir()
        }
        // The output file is named after AppPreferences.chosenAddress, so each address keeps one
        // avatar file and repeated crops overwrite it.
        val outputUri = Uri.parse(Uri.fromFile(File(file.path + "/" + AppPreferences.chosenAddress + "_avatar.jpg")).toString())

        // The callback runs synchronously, before the crop activity starts, so it receives the
        // location where the result will be written, not a finished image. The caller must wait
        // for request code 2 in onActivityResult.
        callback(outputUri)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        activity.startActivityForResult(intent, 2)
    }
}
