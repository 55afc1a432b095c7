/*
 * Caps this NestedScrollView at 200dp tall: it measures its first child with the incoming specs,
 * then reports the child's width and the smaller of its height and 200dp in pixels.
 */
package com.o3.o3wallet.components

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.o3.o3wallet.utils.CommonUtils

class MaxHeightScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childAt = getChildAt(0)
        childAt.measure(widthMeasureSpec, heightMeasureSpec)
        // Example: a 500dp child is reported as 200dp tall, while a 120dp child keeps 120dp.
        setMeasuredDimension(childAt.measuredWidth, Math.min(childAt.measuredHeight, CommonUtils.dpToPx(context, 200.0f)))
    }
}
