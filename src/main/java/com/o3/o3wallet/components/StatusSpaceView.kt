/*
 * Inflates a single child view, sizes it to the status bar height reported by CommonUtils, and
 * colours it from an XML attribute or from brandDark. The constructor must inflate before it reads
 * attributes, because the styling step writes to that child. After construction, setBackground can
 * change the child's colour and alpha.
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.o3.o3wallet.R
import com.o3.o3wallet.utils.CommonUtils

class StatusSpaceView : LinearLayout {
    /**
     * Holds the colour read in getStyle. The initial 0 is always replaced before initView reads
     * it.
     */
    private var backgroundColor: Int? = 0

    private var statusBarSpaceView: View? = null

    /**
     * init must run first, because getStyle ends in initView, which uses the inflated child.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
        getStyle(context, attrs)
    }

    @SuppressLint("Recycle")
    private fun getStyle(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                com.o3.o3wallet.R.styleable.StatusSpaceView
            )
        // Reads index 0 of the StatusSpaceView styleable. An absent attribute yields Color.WHITE,
        // which as an int is -1.
        backgroundColor = typedArray.getColor(
            0,
            Color.WHITE
        )
        typedArray.recycle()
        initView()
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(com.o3.o3wallet.R.layout.status_bar_view, this)
        statusBarSpaceView =
            findViewById<View>(com.o3.o3wallet.R.id.status_bar_view)
    }

    private fun initView() {
        statusBarSpaceView?.let {
            // The strip's height comes from CommonUtils and is truncated to an Int. Its width
            // matches the parent.
            val statusBarHeight = CommonUtils.getStatusBarHeight(context!!)
            it.layoutParams =
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight.toInt())
        }
        // Both -1 (white, which is also the value when the attribute is unset) and 0 (transparent)
        // fall back to brandDark. So white set in XML shows as brandDark, and any other colour int
        // is applied as given.
        when (backgroundColor) {
            -1 ->
                statusBarSpaceView?.setBackgroundColor(
                    ResourcesCompat.getColor(context!!.resources, R.color.brandDark, null)
                )

            0 ->
                statusBarSpaceView?.setBackgroundColor(
                    ResourcesCompat.getColor(context!!.resources, R.color.brandDark, null)
                )
            else ->
                statusBarSpaceView?.setBackgroundColor(backgroundColor!!)
        }
    }

    /**
     * color is a colour resource id, resolved through ContextCompat.getColor. The default
     * Color.WHITE (-1) means keep the current colour. alpha is applied on every call, so
     * setBackground() with no arguments only resets alpha to 1.
     */
    fun setBackground(
        color: Int = Color.WHITE,
        alpha: Double = 1.0
    ) {
        context?.let {
            if (color != Color.WHITE) {
                statusBarSpaceView?.setBackgroundColor(ContextCompat.getColor(it, color))
            }
            statusBarSpaceView?.alpha = alpha.toFloat()
        }
    }
}
