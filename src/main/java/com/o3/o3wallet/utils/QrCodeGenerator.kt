/*
 * Renders text as a black-and-white QR bitmap with ZXing, and can overlay the app logo in the
 * centre. Both methods request a size-by-size matrix with UTF-8 text, error correction level H and
 * no margin. They copy the matrix pixel by pixel into an ARGB_8888 bitmap and return null if
 * encoding or drawing throws. Level H is the QR level that tolerates the most damage, which
 * matters where the logo covers modules.
 */
package com.o3.o3wallet.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable

import androidx.core.content.ContextCompat

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication

object QrCodeGenerator {
    fun generateQrCodeWithLogo(content: String, size: Int): Bitmap? {
        val result: BitMatrix
        try {
            // w and h below are read from the returned matrix rather than taken from size.
            result = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hashMapOf(Pair(
                EncodeHintType.CHARACTER_SET, "utf-8"),
                Pair(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H),
                Pair(EncodeHintType.MARGIN, 0)))

        } catch (e: Throwable) {
            // Encoding failures, such as content too long for a QR code, return null silently,
            // unlike generateQrCode, which also passes the message to a toast.
            return null
        }

        val w = result.width
        val h = result.height
        val rec = IntArray(w * h)
        var y = 0
        while (y < h) {
            val offset = y * w
            var x = 0
            while (x < w) {
                // Row-major layout: pixel (x, y) goes to index y*w + x, with set modules black and
                // the rest white.
                rec[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
                x += 1
            }
            y += 1
        }

        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(rec, 0, size, 0, 0, w, h)
        val drawable = ContextCompat.getDrawable(BaseApplication.CONTEXT, R.drawable.o3_logo)
        // The cast requires R.drawable.o3_logo to be a bitmap resource; any other drawable type
        // throws here, outside the try block.
        val o3icon = (drawable as BitmapDrawable).bitmap
        // Target logo width in pixels; for example, a 140-pixel-wide logo gives scaleWidth 0.25.
        val smallIconWidth = 35
        val scaleWidth = smallIconWidth.toFloat() / o3icon.width
        var curBitmapWidth = o3icon.width
        var curBitmapHeight = o3icon.height
        // Center and draw the logo
        try {
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            // Scaling about the bitmap centre keeps that point fixed, so a logo whose own centre
            // is placed there ends up centred and 35 pixels wide. Its height scales by the same
            // factor, keeping the aspect ratio.
            canvas.scale(scaleWidth, scaleWidth, w / 2f, h / 2f)
            val icon_x = (w - curBitmapWidth) / 2f
            val icon_y = (h - curBitmapHeight) / 2f

            canvas.drawBitmap(o3icon, icon_x, icon_y, null)
            canvas.save()
            canvas.restore()
        } catch (e: Exception) {
            e.stackTrace
            return null
        }

        return bitmap
    }

    /**
     * Uses the same encoding and pixel copy as generateQrCodeWithLogo but draws no overlay. An
     * encoding failure also passes the exception message to CommonUtils.showToast before returning
     * null.
     */
    fun generateQrCode(content: String, context: Context, size: Int): Bitmap? {
        val result: BitMatrix
        try {
            result = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hashMapOf(Pair(
                EncodeHintType.CHARACTER_SET, "utf-8"),
                Pair(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H),
                Pair(EncodeHintType.MARGIN, 0)))

        } catch (e: Throwable) {
            CommonUtils.showToast(e.message.toString())
            return null
        }

        val w = result.width
        val h = result.height
        val rec = IntArray(w * h)
        var y = 0
        while (y < h) {
            val offset = y * w
            var x = 0
            while (x < w) {
                rec[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
                x += 1
            }
            y += 1
        }

        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(rec, 0, size, 0, 0, w, h)
        try {
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            canvas.save()
            canvas.restore()
        } catch (e: Exception) {
            e.stackTrace
            return null
        }

        return bitmap
    }

}
