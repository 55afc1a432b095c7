/*
 * Renders slippage choices as selectable chips and appends a percent sign to each item, so "0.5"
 * shows as "0.5%". The chip whose position equals selectedIndex gets the selected color and
 * background, and every other chip gets the unselected pair.
 */
package com.o3.o3wallet.adapters

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R

class SwapSlippageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_swap_slippage) {

    /**
     * Defaults to the first chip. Changing it does not rebind any rows, so a notify call is needed
     * before the colors update.
     */
    var selectedIndex: Int = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        val tvSlippage = holder.getView<TextView>(R.id.tvSwapSlippage)
        holder.setText(R.id.tvSwapSlippage, "$item%")
        if (selectedIndex == holder.adapterPosition) {
            holder.setTextColor(
                R.id.tvSwapSlippage,
                ContextCompat.getColor(context, R.color.blue2)
            )
            tvSlippage.background = ContextCompat.getDrawable(context, R.drawable.bg_select)
        } else {
            holder.setTextColor(R.id.tvSwapSlippage, ContextCompat.getColor(context, R.color.blue))
            tvSlippage.background = ContextCompat.getDrawable(context, R.drawable.bg_unselect)

        }
    }
}
