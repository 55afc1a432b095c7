/*
 * A grid cell that shows one image with an optional label. It loads the image as soon as url is
 * assigned. The first loader call supplies the bitmap, whose size picks the label and one of three
 * sizing paths. With neither a fixed size nor a bounding box, the image loads at screen width.
 * With a bounding box, it is scaled into that box. With a fixed width, it loads through the
 * image-view loader. Sizes and minSize are read inside that callback, so they must be set before
 * url.
 */
package com.fenmetro.hmage.grider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fenmetro.hmage.Hmager
import com.fenmetro.hmage.R

class HmageGridItemView : FrameLayout {
    private var imageView: ImageView? = null
    private var tagView: TextView? = null

    /**
     * Every assignment, including the same value again, starts a new load.
     */
    var url: String? = null
        set(value) {
            field = value
            loadImage()
        }
    var myHeight = 0f
    var myWidth = 0f
    var maxHeight = 0f
    var maxWidth = 0f
    /**
     * Lower bound in pixels for each side, applied after scaling.
     */
    var minSize = 0f

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * binding view
     */
    private fun initView() {
        inflate(context, R.layout.hmage_grid_item, this)
        imageView = findViewById(R.id.hmager_grid_item_image)
        tagView = findViewById(R.id.hmager_grid_item_tag)
    }

    private fun loadImage() {
        // Nothing loads until url is set. If bitmapLoader is absent, nothing loads at all.
        if (imageView == null || url == null) return
        Hmager.bitmapLoader?.let {
            it(
                context,
                url!!,
                R.drawable.icon_image_placeholder,
                { bitmap ->
                    var realWidth = bitmap.width
                    var realHeight = bitmap.height
                    // The extension test matches anywhere in the url. A picture is "long" when its
                    // height exceeds three times its width, for example 300x1000.
                    if (url!!.lastIndexOf(".gif") >= 0 || url!!.lastIndexOf(".GIF") >= 0) {
                        setTag("gif")
                    } else if (realHeight > realWidth * 3) {
                        setTag("long")
                    } else {
                        setTag("common")
                    }
                    // With no fixed size and no bounding box, the image loads at screen width with
                    // its aspect kept. Example: 400x600 on a 1080-wide screen asks for 1080x1620.
                    // A "long" label is replaced by "common" here, while "gif" stays.
                    if ((myWidth == 0f || myHeight == 0f) && (maxWidth == 0f || maxHeight == 0f)) {
                        if (url!!.lastIndexOf(".gif") < 0 && url!!.lastIndexOf(".GIF") < 0) setTag("common")
                        Hmager.sizedBitmapLoader?.let { load ->
                            load(
                                context,
                                url!!,
                                R.drawable.icon_image_placeholder,
                                Pair(Hmager.screenWidth, realHeight * Hmager.screenWidth / realWidth),
                                { imageView!!.setImageBitmap(it) }
                            )
                        }
                    } else {
                        // Images smaller than the box on both sides keep their size. Otherwise the
                        // side with the smaller max/real ratio limits the scale. Example: a
                        // 700x700 box and a 1400x700 bitmap give 1.0 > 0.5, so the scale is 0.5
                        // and the result is 700x350.
                        if (myWidth == 0f || myHeight == 0f) {
                            //设定图片大小
                            if (realWidth < maxWidth && realHeight < maxHeight) {
                            } else if (maxHeight / realHeight > maxWidth / realWidth) {
                                realHeight = (realHeight * (maxWidth / realWidth)).toInt()
                                realWidth = (realWidth * (maxWidth / realWidth)).toInt()
                            } else {
                                realWidth = (realWidth * (maxHeight / realHeight)).toInt()
                                realHeight = (realHeight * (maxHeight / realHeight)).toInt()
                            }
                            // Each side is raised to minSize on its own, so the aspect can change.
                            // Example: 700x50 with minSize 70 becomes 700x70.
                            if (realWidth < minSize) {
                                realWidth = minSize.toInt()
                            }
                            if (realHeight < minSize) {
                                realHeight = minSize.toInt()
                            }
                            Hmager.sizedBitmapLoader?.let { load ->
                                load(
                                    context,
                                    url!!,
                                    R.drawable.icon_image_placeholder,
                                    Pair(realWidth, realHeight),
                                    { imageView!!.setImageBitmap(it) }
                                )
                            }
                        } else {
                            // With a fixed size, only the width (at least minSize) is passed, with
                            // 0 as height. The bitmap was used only to pick the label.
                            var imageWidth = myWidth.toInt()
                            if (imageWidth < minSize) {
                                imageWidth = minSize.toInt()
                            }
                            Hmager.imageViewLoader?.let { load ->
                                load(context, imageView!!, url!!, imageWidth, 0, R.drawable.icon_image_placeholder)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * "long" and "gif" show the label with fixed text. Any other value hides it.
     */
    fun setTag(type: String) {
        when (type) {
            "long" -> {
                tagView?.text = "长图"
                tagView?.visibility = View.VISIBLE
            }
            "gif" -> {
                tagView?.text = "GIF"
                tagView?.visibility = View.VISIBLE
            }
            else -> tagView?.visibility = View.GONE
        }
    }
}
