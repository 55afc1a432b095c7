/*
 * Arbitrates drags between its first child and the parent. On press, the parent may not intercept
 * if the child can scroll horizontally either way. On move, the parent is let back once the child
 * cannot scroll further.
 */
package com.o3.o3wallet.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** Wraps a scrollable child inside a ViewPager2 so the child, not the pager, gets the drags it can take. */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var initialX = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = if (childCount > 0) getChildAt(0) else null
        if (e.action == MotionEvent.ACTION_DOWN && child != null) {
            initialX = e.x
            parent?.requestDisallowInterceptTouchEvent(child.canScrollHorizontally(1) || child.canScrollHorizontally(-1))
        } else if (e.action == MotionEvent.ACTION_MOVE && child != null) {
            val dx = e.x - initialX
            // A leftward drag (dx < 0) needs scrolling toward +1, so dx -20 on a child already at
            // its end hands the drag back.
            if (dx != 0f && !child.canScrollHorizontally(if (dx < 0) 1 else -1)) {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
