/*
 * Each run ticks the view model's refresh countdown down by one and reloads data when it runs out.
 * It then publishes an "auto refresh N s" label in which the seconds value gets its own colour and
 * size.
 */
package com.o3.o3wallet.pages.swap

import android.text.SpannableString
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.SpannableSetItem
import com.o3.o3wallet.utils.CommonUtils
import java.util.TimerTask

class CountDownTask constructor(private val model: SwapInquiryViewModel) : TimerTask() {
    // 刷新时间到 0 的时候刷新数据
    override fun run() {
        model.refreshSeconds -= 1
        // Using <= also catches a count already below zero; a count of 1 drops to 0, resets to 30
        // and triggers refreshData.
        if (model.refreshSeconds <= 0) {
            model.refreshSeconds = 30
            model.refreshData()
        }
        val auto_refresh = BaseApplication.CONTEXT.getString(R.string.auto_refresh)
        val auto_refresh_full = "$auto_refresh ${model.refreshSeconds} s"
        // The styled item targets the seconds text, so for 30 the "30" gets the colour and 13dp
        // size.
        val content: SpannableString = CommonUtils.buildSpannableString(auto_refresh_full,
                arrayListOf(SpannableSetItem(model.refreshSeconds.toString(), "",
                        BaseApplication.CONTEXT.getString(R.color.color1F2123),
                        textSize = CommonUtils.dpToPx(BaseApplication.CONTEXT, 13f).toFloat()))
        )
        model.highlightText.set(content)
    }
}
