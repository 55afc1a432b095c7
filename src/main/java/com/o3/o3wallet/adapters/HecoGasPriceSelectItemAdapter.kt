/*
 * Lists gas price options as selectable rows, where each item pairs a gas price in GWEI with an
 * estimated wait in seconds. Positions 0 and 1 are the low and moderate presets: they show the
 * fee, which is gasLimit times price scaled down by 10^9, with the chain's asset name, plus the
 * wait in minutes. Position 2 shows a separate layout with only a title and a selection mark. The
 * selected row, set through selectedPosition, gets a white background and light text, and the
 * others use the unselected style.
 */
package com.o3.o3wallet.adapters

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.ChainEnum
import java.math.BigDecimal

class HecoGasPriceSelectItemAdapter : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(
        R.layout.list_item_eth_gas_select
) {

    /**
     * Index of the highlighted row, compared with the adapter position on each bind, so rows need
     * rebinding after it changes.
     */
    var selectedPosition = 0
    /**
     * Parsed as a BigDecimal on every preset bind, so it must hold a plain number or binding
     * throws NumberFormatException.
     */
    var gasLimit = "21000"
    /**
     * Only its assetName is used, as the unit appended to the fee.
     */
    var chain = ChainEnum.ETH

    override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
        // Both marks are hidden first so a recycled view does not keep the previous row's marks.
        // Each branch then shows the one it needs.
        holder.setVisible(R.id.non_reset_icon, false)
        holder.setVisible(R.id.selected_icon, false)
        when (holder.adapterPosition) {
            // For example, a gasLimit of 21000 at 5 GWEI gives 105000 / 10^9, which prints as
            // 0.000105. Dividing by a power of ten always ends, so the unscaled divide cannot
            // throw for non-terminating digits.
            0, 1 -> {
                // Fee in GWEI-priced units converted to the chain's asset
                val gasFee = BigDecimal(gasLimit)
                        .multiply(BigDecimal(item.first))
                        .divide(BigDecimal(10).pow(9))
                        .stripTrailingZeros()
                        .toPlainString()
                // Seconds become minutes rounded half-up to two places, so 90 gives 1.50 and 100
                // gives 1.67.
                val estMinutes = BigDecimal(item.second)
                        .divide(BigDecimal("60"), 2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString()
                holder.setVisible(R.id.top_content_layout, true)
                holder.setVisible(R.id.order_gas_layout, false)
                // Position 0 is titled low and position 1 moderate, whatever the gas price is.
                holder.setText(R.id.top_title_tv, if (holder.adapterPosition == 0) R.string.low else R.string.moderate)
                holder.setText(R.id.gwei_tv, "(${item.first}GWEI)")
                holder.setText(R.id.gas_fee_tv, "$gasFee${chain.assetName}")
                holder.setText(R.id.est_time_tv, "<$estMinutes min")
                val topConstraintLayout = holder.getView<View>(R.id.top_item_layout)
                val tagTv = holder.getView<TextView>(R.id.est_time_tv)
                // The selected preset uses white text on a white rounded background, with the time
                // tag in red on a red rounded background. The else branch restores the unselected
                // colors so a recycled view loses the selected style.
                if (selectedPosition == holder.adapterPosition) {
                    holder.setVisible(R.id.selected_icon, true)
                    topConstraintLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_round_white)
                    holder.setTextColor(R.id.top_title_tv, ContextCompat.getColor(context, R.color.white))
                    holder.setTextColor(R.id.gas_fee_tv, ContextCompat.getColor(context, R.color.white))
                    holder.setTextColor(R.id.est_time_tv, ContextCompat.getColor(context, R.color.alert_red_bg))
                    tagTv.background = ContextCompat.getDrawable(context, R.drawable.bg_round_red)
                } else {
                    holder.setVisible(R.id.selected_icon, false)
                    topConstraintLayout.background = ContextCompat.getDrawable(context, R.drawable.view_orders_round_bg)
                    holder.setTextColor(R.id.top_title_tv, ContextCompat.getColor(context, R.color.mine))
                    holder.setTextColor(R.id.gas_fee_tv, ContextCompat.getColor(context, R.color.nero))
                    holder.setTextColor(R.id.est_time_tv, ContextCompat.getColor(context, R.color.nero))
                    tagTv.background = ContextCompat.getDrawable(context, R.drawable.bg_round_border)
                }

            }
            // This row has no fee or time, only the alternate layout and its selection mark. Any
            // position above 2 matches no branch and only has both marks hidden.
            2 -> {
                holder.setVisible(R.id.order_gas_layout, true)
                holder.setVisible(R.id.top_content_layout, false)

                val bottomContentLayout = holder.getView<View>(R.id.order_gas_item_layout)

                if (selectedPosition == holder.adapterPosition) {
                    holder.setVisible(R.id.non_reset_icon, true)
                    bottomContentLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_round_white)
                    holder.setTextColor(R.id.order_gas_tv, ContextCompat.getColor(context, R.color.white))
                } else {
                    holder.setVisible(R.id.non_reset_icon, false)
                    bottomContentLayout.background = ContextCompat.getDrawable(context, R.drawable.view_orders_round_bg)
                    holder.setTextColor(R.id.order_gas_tv, ContextCompat.getColor(context, R.color.mine))
                }
            }
        }
    }
}
