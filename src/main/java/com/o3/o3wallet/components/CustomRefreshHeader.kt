/*
 * Provides a pull-to-refresh header for SmartRefreshLayout that shows a Lottie animation in place
 * of the classic arrow and text. The constructor inflates the header layout, binds the animation
 * and progress views, and then reads the background color from the CustomRefresh attributes. That
 * color becomes the primary color, and onInitialized asks the kernel to draw it behind the header.
 * A pull-down plays a short pass of the animation, and onStartAnimator switches it to a long loop
 * while refreshing runs. The haveFirstAnimation flag links these two steps. State changes are also
 * written to the log.
 */
package com.o3.o3wallet.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.o3.o3wallet.R
import com.o3.o3wallet.utils.CommonUtils
import com.scwang.smart.refresh.classics.ClassicsAbstract
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class CustomRefreshHeader : ClassicsAbstract<CustomRefreshHeader>, RefreshHeader {
    /**
     * Nullable in type, but only non-null Ints are assigned, so the !! reads in getStyle and
     * onInitialized succeed.
     */
    private var background: Int? = 0
    private lateinit var lottieV: LottieAnimationView


    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        init(context)
        getStyle(context, attrs)
    }

    private fun getStyle(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRefresh)
        // Index 0 of CustomRefresh, defaulting to 0, which is a transparent color.
        background = typedArray.getColor(0, 0)
        setPrimaryColor(background!!)
        typedArray.recycle()

    }

    private fun init(context: Context) {

        LayoutInflater.from(context).inflate(R.layout.layout_refresh_header, this)
        lottieV = findViewById(R.id.blockRefreshLAV)
        mProgressView = findViewById(R.id.progressBar)
        // Both base-class view fields share the one progressBar view.
        mArrowView = findViewById(R.id.progressBar)

    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate//指定为平移，不能null
    }

    override fun setPrimaryColor(primaryColor: Int): CustomRefreshHeader {

        // The cast narrows the base return type so that chained calls keep the CustomRefreshHeader
        // type.
        return super.setPrimaryColor(primaryColor) as CustomRefreshHeader
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The fallback delay in milliseconds, used only when the base onFinish throws.
        var delay = 500

        try {
            delay = super.onFinish(refreshLayout, success)
        } catch (e: Throwable) {
        }

        return delay
    }


    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }


    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }


    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        kernel.requestDrawBackgroundFor(this, background!!)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

        if (!lottieV.isAnimating) {
            lottieV.playAnimation()
        }

        // Clearing the flag lets the next pull-down start the animation again.
        haveFirstAnimation = false // 标识两次动画的过渡

        // Loops the animation for the length of the refresh.
        lottieV.repeatCount = 10000

    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

        when (newState) {
            RefreshState.PullDownToRefresh -> {

                if (!lottieV.isAnimating) {
                    if (!haveFirstAnimation) {
                        lottieV.playAnimation()
                    }
                }
                // The pull-down pass plays once and repeats once, then stops.
                lottieV.repeatCount = 1

                // While this stays true, further PullDownToRefresh changes in the same gesture do
                // not restart a stopped animation.
                haveFirstAnimation = true

                CommonUtils.log("PullDownToRefresh")
            }
            RefreshState.Refreshing -> {

                CommonUtils.log("Refreshing")
            }
            RefreshState.ReleaseToRefresh -> {

                CommonUtils.log("ReleaseToRefresh")

            }
            else -> {
            }

        }


    }


    /**
     * Declared after the methods but read and written by onStartAnimator and onStateChanged like
     * any other field.
     */
    private var haveFirstAnimation = false


}
