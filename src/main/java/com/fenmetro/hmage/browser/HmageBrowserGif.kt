/*
 * An image view for a single picture that the user can drag up or down with one finger. While
 * dragging, it reports a value between 0.3 and 1 to a listener. On release it reports whether the
 * drag went far enough to leave. ACTION_DOWN records the start point, and each later move adds its
 * offset from that point to translationY. A second finger turns dragging off until the next
 * ACTION_DOWN. Release reports (1f, shouldLeave). If the drag was too short the view snaps back;
 * otherwise it stays where it was dropped.
 */
package com.fenmetro.hmage.browser

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.fenmetro.hmage.Hmager
import com.fenmetro.hmage.R

class HmageBrowserGif : AppCompatImageView {
    /**
     * The first argument is the value derived from the drag distance. The second is false during
     * moves and carries shouldLeave on release.
     */
    private var onLeaveListener: ((Float, Boolean) -> Unit)? = null
    private var touchStartY = 0f
    private var shouldLeave = false
    private var touchStarted = false
    /**
     * Cleared by a second pointer so that multi-finger gestures never move the view. Restored on
     * the next down, up or cancel.
     */
    private var enabled = true
    /**
     * Public flag that is true from the first translating move until up or cancel.
     */
    var ignoreLong = false

    private fun initLayout() {
        //setting layout
        this.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    }

    fun loadImage(origin: String, snap: String) {
        // Does nothing if no loader is set. Otherwise passes snap before origin, together with the
        // placeholder and this view.
        Hmager.browserImageLoader?.let { it(context, snap, origin, R.drawable.icon_image_placeholder, this) }
    }

    fun setOnLeaveListener(listener: ((Float, Boolean) -> Unit)?) {
        onLeaveListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Masking the action makes a second pointer match ACTION_POINTER_DOWN whatever its pointer
        // index.
        when (event.action.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                enabled = true
                touchStartY = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> enabled = false
            MotionEvent.ACTION_MOVE -> {
                if (enabled)
                    // The first move after a down only arms the drag. Translation starts from the
                    // second move.
                    if (!touchStarted) {
                        touchStarted = true
                    } else {
                        ignoreLong = true
                        translationY += event.y - touchStartY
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
                    }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                ignoreLong = false
                enabled = true
                touchStarted = false
                // Release always reports 1f with the leave flag. When leaving, translationY is
                // kept and only the flag is reset for the next gesture.
                onLeaveListener?.let { it(1f, shouldLeave) }
                if (!shouldLeave) {
                    translationY = 0f
                    touchStartY = 0f
                } else {
                    shouldLeave = false
                }
            }
        }
        // Every event still reaches AppCompatImageView, and its result is what this method
        // returns.
        return super.onTouchEvent(event)
    }

    /**
     * Both constructors replace any layout params with MATCH_PARENT LinearLayout params.
     */
    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout()
    }
}
