/*
 * Adds the same one-finger drag-to-leave gesture to a SubsamplingScaleImageView. Here the drag is
 * applied only while the top or bottom of the scaled image is within half a screen of the view. In
 * every other case, move events go straight to the library's own pan and zoom handling. onReady
 * shows very tall images at screen width. Release and second-finger handling follow the drag
 * rules. The listener gets a value from 0.3 to 1 during moves and (1f, shouldLeave) on up or
 * cancel.
 */
package com.fenmetro.hmage.browser

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.fenmetro.hmage.Hmager
import com.fenmetro.hmage.R

class HmageBrowserSSIV : SubsamplingScaleImageView {
    private var onLeaveListener: ((Float, Boolean) -> Unit)? = null
    private var touchStartY = 0f
    private var shouldLeave = false
    private var touchStarted = false
    private var enabled = true

    private fun initLayout() {
        //setting layout
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.setMinimumScaleType(3)
    }

    fun loadImage(origin: String, snap: String) {
        // Does nothing if no loader is set. Otherwise passes snap before origin, the placeholder
        // and this view.
        Hmager.browserImageLoader?.let { it(context, snap, origin, R.drawable.icon_image_placeholder, this) }
    }

    override fun onReady() {
        super.onReady()
        // Applies only to very tall sources. Example: on a 1080x2000 screen, a 720x5000 source
        // passes both tests (5000 > 4000 and 5000 > 1440). It is set to scale 1080/720 = 1.5 with
        // source point (0,0) as the center.
        if (this.sHeight > Hmager.screenHeight * 2 && this.sHeight > this.sWidth * 2)
            setScaleAndCenter(Hmager.screenWidth.toFloat() / this.sWidth, PointF(0f, 0f))
    }

    fun setOnLeaveListener(listener: ((Float, Boolean) -> Unit)?) {
        onLeaveListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                enabled = true
                touchStartY = event.y
            }
            // A second finger turns dragging off so that pinch zoom goes to the library untouched.
            MotionEvent.ACTION_POINTER_DOWN -> enabled = false
            MotionEvent.ACTION_MOVE -> {
                if (enabled)
                    if (!touchStarted) {
                        touchStarted = true
                    } else {
                        // The center is null until an image is ready. Such moves skip the drag and
                        // fall through to the library at the end of the method.
                        if (this.center != null) {
                            // Tests whether the bottom edge, (sHeight - center.y) * scale, or the
                            // top edge, center.y * scale, lies within half the screen height of
                            // the center. Example: sHeight 4000, scale 0.5, center.y 3200 and
                            // screenHeight 2000 give 400 <= 1000, so the view drags.
                            if (((this.sHeight.toFloat() - this.center!!.y) * this.scale).toInt() <= Hmager.screenHeight / 2 || (this.center!!.y * this.scale).toInt() <= Hmager.screenHeight / 2) {
                                translationY += event.y - touchStartY
                                //释放判断
                                (Math.abs(translationY) * 2f / Hmager.screenHeight).let {
                                    shouldLeave = it > 0.5f
                                    onLeaveListener?.let { listener ->
                                        listener(
                                            when {
                                                it in 0f..0.3f -> 1f
                                                it in 0.3f..1f -> 1 - it + 0.3f
                                                else -> 0.3f
                                            },
                                            false
                                        )
                                    }
                                }
                            } else {
                                // While the image is scrolled away from both edges, the move is
                                // handed to the library at once, and neither translation nor
                                // listener runs.
                                return super.onTouchEvent(event)
                            }
                        }
                    }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                enabled = true
                touchStarted = false
                // Release always reports 1f with the leave flag. When leaving, translationY stays
                // and only the flag is reset.
                onLeaveListener?.let { it(1f, shouldLeave) }
                if (!shouldLeave) {
                    translationY = 0f
                    touchStartY = 0f
                } else {
                    shouldLeave = false
                }
            }
        }
        return super.onTouchEvent(event)
    }

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout()
    }
}
