/*
 * Provides a load-more footer for SmartRefreshLayout that plays a Lottie animation while the user
 * pulls up and while loading runs, and shows a text line instead once there is no more data. The
 * constructor first inflates the layout and binds its views, then reads the background color from
 * the CustomRefresh attributes. onInitialized later asks the kernel to paint that color behind the
 * footer. A pull-up plays a short pass of the animation, and onStartAnimator turns it into a long
 * loop for the load itself. setNoMoreData swaps the animation for the text, and while that holds
 * the pull-up animation and the finish delay are both skipped.
 */
package com.o3.o3wallet.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.o3.o3wallet.R
import com.scwang.smart.refresh.classics.ClassicsAbstract
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

open class CustomRefreshFooter(context: Context, attrs: AttributeSet? = null) : ClassicsAbstract<ClassicsFooter>(context, attrs, 0), RefreshFooter {

    /**
     * Holds the last value given to setNoMoreData; while true, onStateChanged skips the animation
     * and onFinish returns no delay.
     */
    private var mNoMoreData = false
    private lateinit var lottieV: LottieAnimationView
    private lateinit var noMoreTV: TextView
    /**
     * Set by a pull-up that started the animation and cleared by onStartAnimator, so one pull-up
     * gesture starts the animation at most once before loading begins.
     */
    private var haveFirstAnimation = false
    /**
     * Nullable in type, but it is only ever assigned non-null Ints, so the !! uses here and in
     * onInitialized hold.
     */
    private var background: Int? = 0


    init {
        init(context)
        getStyle(context, attrs)
    }

    private fun getStyle(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRefresh)
        // Reads index 0 of the CustomRefresh styleable and falls back to 0, a fully transparent
        // ARGB color, when the attribute is absent.
        background = typedArray.getColor(0,0)
        setPrimaryColor(background!!)
        // Returns the array to the framework's pool, so it must come after every read.
        typedArray.recycle()

    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_refresh_footer, this)
        lottieV = findViewById(R.id.blockRefreshLAV)
        noMoreTV = findViewById(R.id.blockRefreshNoMoreTV)
        // The base class's progress and arrow fields both point at the same progressBar view.
        mProgressView = findViewById(R.id.progressBar)
        mArrowView = findViewById(R.id.progressBar)


    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate


    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    /**
     * The returned number is the delay in milliseconds before the footer closes: 0 when there is
     * no more data, else the base class's mFinishDuration.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {


        super.onFinish(refreshLayout, success)

        return if (mNoMoreData) {

            0
        } else {
            mFinishDuration
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        kernel.requestDrawBackgroundFor(this, background!!)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

        if (!lottieV.isAnimating) {
            lottieV.playAnimation()
        }

        // Clearing the flag lets the next pull-up play the short pass again.
        haveFirstAnimation = false // 标识两次动画的过渡

        // A very high repeat count keeps the animation looping for as long as loading lasts.
        lottieV.repeatCount = 10000

    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (!mNoMoreData) {
            when (newState) {
                RefreshState.PullUpToLoad -> {

                    if (!lottieV.isAnimating) {
                        if (!haveFirstAnimation) {
                            lottieV.playAnimation()
                        }
                    }
                    // One repeat after the first pass, so a pull-up shows a brief animation rather
                    // than a loop.
                    lottieV.repeatCount = 1

                    haveFirstAnimation = true
                }
                else -> {
                }
            }
        }
        // Runs for every state, including when there is no more data, so the base class still
        // tracks state changes.
        super.onStateChanged(refreshLayout, oldState, newState)

    }

    /**
     * Only a real change toggles visibility; the method always reports true.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData

            if (noMoreData) {
                noMoreTV.visibility = View.VISIBLE
                lottieV.visibility = View.GONE

            } else {
                noMoreTV.visibility = View.GONE
                lottieV.visibility = View.VISIBLE
            }
        }

        return true
    }


}
