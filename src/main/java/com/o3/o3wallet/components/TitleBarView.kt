/*
 * Builds a header bar from the block_head layout, with a back control, a title and an optional end
 * control, styled from XML attributes. The constructor inflates and binds first. Then getStyle
 * reads the attributes, applies them in initView and wires the clicks in initListener. The click
 * handlers look up the back and end callbacks at tap time, so setBack and setEndListener take
 * effect whenever they are called. The remaining setters change the bound views directly.
 */
package com.o3.o3wallet.components

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.o3.o3wallet.R
import com.o3.o3wallet.databinding.BlockHeadBinding

class TitleBarView : ConstraintLayout {

    private lateinit var mBinding: BlockHeadBinding

    private var titleString = ""
    private var backgroundColor: Int? = 0
    /**
     * -100 is a sentinel meaning no title colour attribute was given. Any other colour int counts
     * as set.
     */
    private var titleColor = -100
    private var endString = ""
    private var endIcon: Drawable? = null

    private lateinit var leftTV: TextView
    private lateinit var titleTV: TextView

    private var backListener: (() -> Unit)? = null
    private var endListener: (() -> Unit)? = null

    /**
     * init must come before getStyle, since initView and initListener use mBinding, which init
     * assigns.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
        getStyle(context, attrs)
    }

    private fun getStyle(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TitleBarView)
        // Styleable indexes read here are 5 for the title, 0 for the background, 6 for the title
        // colour, 1 for the end text and 2 for the end icon. A missing title becomes an empty
        // string.
        titleString = typedArray.getText(5)?.toString() ?: ""
        backgroundColor =
            typedArray.getColor(
                0,
                Color.TRANSPARENT
            )
        titleColor =
            typedArray.getColor(6, -100)
        endString = typedArray.getText(1)?.toString() ?: ""
        endIcon = typedArray.getDrawable(2)
        typedArray.recycle()
        initView()
        initListener()
    }

    private fun init(context: Context) {
        mBinding =
            BlockHeadBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.block_head, this)
            )
        leftTV = findViewById<TextView>(com.o3.o3wallet.R.id.headBackTV)
        titleTV = findViewById<TextView>(com.o3.o3wallet.R.id.headTitleTV)
    }

    private fun initListener() {
        mBinding.apply {
            // With no back callback, the host screen is finished. This requires the view's context
            // to be an Activity, because it is cast to one.
            firstText.setOnClickListener {
                backListener?.let { it1 -> it1() }
                    ?: let {
                        (context as Activity).finish()
                    }
            }
            // Does nothing on tap until setEndListener has stored a callback.
            secondText.setOnClickListener { endListener?.let { it() } }
        }
    }

    private fun initView() {
        mBinding.thirdText.text = titleString
        // An absent background attribute reads as Color.TRANSPARENT (0), so a missing background
        // and an explicitly transparent one both give brandDark.
        when (backgroundColor) {
            Color.TRANSPARENT ->
                context?.let {
                    mBinding.container.setBackgroundColor(
                        ResourcesCompat.getColor(
                            it.resources,
                            R.color.brandDark,
                            null
                        )
                    )
                }
            else -> mBinding.container.setBackgroundColor(backgroundColor!!)
        }
        // Setting a title colour also replaces the back control's start drawable with
        // icon_back_title.
        if (titleColor != -100) {
            mBinding.apply {
                thirdText.setTextColor(titleColor)
                firstText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icon_back_title
                    ), null, null, null
                )
            }
        }
        // The XML end icon goes in the end slot, so it follows the layout direction.
        endIcon?.let {
            mBinding.secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                endIcon,
                null
            )
        }
    }

    fun setBack(listener: () -> Unit) {
        backListener = listener
    }

    fun setBackText(str: String = "") {
        mBinding.firstText.text = str
    }

    /**
     * icon is a drawable resource id. null or -1 clears every compound drawable on secondText, not
     * only the end one.
     */
    fun setEndIcon(icon: Int? = -1) {
        if (icon != null && icon != -1) {
            mBinding.secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, icon),
                null
            )
        } else {
            mBinding.secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
    }

    fun setEndListener(listener: () -> Unit) {
        endListener = listener
    }

    fun setTitle(str: String = "") {
        mBinding.thirdText.text = str
    }
}
