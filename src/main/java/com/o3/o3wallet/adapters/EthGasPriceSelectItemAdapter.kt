/*
 * Binds the rows of a gas-price picker. At positions 0 and 1 the Pair holds a gas price in GWEI
 * and a wait time in seconds, and position 2 is a custom entry row. The row at selectedPosition
 * gets the green border, dot and colours, and every other row gets the plain style. Each branch
 * sets every styled view both ways, so recycled rows do not keep a stale selection.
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

class EthGasPriceSelectItemAdapter : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_dialog_eth_gas_price) {
    /**
     * Read at bind time, so a change shows only on rows bound again afterwards.
     */
    var selectedPosition = 0 // Default position selected
    /**
     * Parsed with BigDecimal(String) on every fixed-speed bind, so it must be numeric text or
     * convert throws NumberFormatException.
     */
    var gasLimit = "21000"
    var assetName = ChainEnum.ETH.assetName

    override fun convert(helper: BaseViewHolder, item: Pair<String, String>) {
        // Hide both selection indicators before binding the row
        helper.setVisible(R.id.vDotCustom, false)
        helper.setVisible(R.id.vDot, false)

        // Rows are chosen by adapterPosition, not by item contents. Any position above 2 matches
        // no branch and keeps both dots hidden.
        when (helper.adapterPosition) {
            0, 1 -> {
                // Fee is gasLimit times the GWEI price divided by 10^9. For example, 21000 × 20 /
                // 10^9 gives 0.00042. Dividing by a power of ten always terminates, so this
                // unscaled divide cannot throw.
                val feeWei = BigDecimal(gasLimit).multiply(BigDecimal(item.first)).divide(BigDecimal(10).pow(9))
                val feeWeiString = feeWei.stripTrailingZeros().toPlainString()
                // Seconds become minutes rounded half up to two places. For example, "90" gives
                // "1.50", shown as "<1.50 min".
                val minutesString = BigDecimal(item.second).divide(BigDecimal("60"), 2, BigDecimal.ROUND_HALF_UP).toPlainString()

                helper.setVisible(R.id.customEditL, true)
                helper.setVisible(R.id.customEditT, false)
                // Position 0 is labelled medium and position 1 slow.
                helper.setText(R.id.titleSpeedTextView, if (helper.adapterPosition == 0) R.string.txt_medium else R.string.txt_slow)
                helper.setText(R.id.txt_gas_price, "(${item.first}GWEI)")
                helper.setText(R.id.feeTextView, "$feeWeiString$assetName")
                helper.setText(R.id.timeTextView, "<$minutesString min")

                val lv_speed = helper.getView<View>(R.id.llContainerSpeed)
                val lv_timeStatus = helper.getView<TextView>(R.id.timeTextView)

                if (selectedPosition == helper.adapterPosition) {
                    helper.setVisible(R.id.vDot, true)
                    lv_speed.background = ContextCompat.getDrawable(this.context, R.drawable.kuang_neo_green)
                    helper.setTextColor(R.id.titleSpeedTextView, ContextCompat.getColor(context, R.color.green))
                    helper.setTextColor(R.id.feeTextView, ContextCompat.getColor(context, R.color.green))
                    helper.setTextColor(R.id.timeTextView, ContextCompat.getColor(context, R.color.medium))
                    lv_timeStatus.background = ContextCompat.getDrawable(this.context, R.drawable.kuang_blue)
                } else {
                    helper.setVisible(R.id.vDot, false)
                    lv_speed.background = ContextCompat.getDrawable(this.context, R.drawable.kuang)
                    helper.setTextColor(R.id.titleSpeedTextView, ContextCompat.getColor(context, R.color.primary))
                    helper.setTextColor(R.id.feeTextView, ContextCompat.getColor(context, R.color.secondary))
                    helper.setTextColor(R.id.timeTextView, ContextCompat.getColor(context, R.color.secondary))
                    lv_timeStatus.background = ContextCompat.getDrawable(this.context, R.drawable.kuang_grey)
                }
            }
            2 -> {
                // The custom row shows the opposite pair of customEditL and customEditT from the
                // fixed-speed rows.
                helper.setVisible(R.id.customEditL, false)
                helper.setVisible(R.id.customEditT, true)
                val lv_speed = helper.getView<View>(R.id.llContainerCustom)

                if (selectedPosition == helper.adapterPosition) {
                    helper.setVisible(R.id.vDotCustom, true)
                    lv_speed.background = ContextCompat.getDrawable(this.context, R.drawable.kuang_neo_green)
                    helper.setTextColor(R.id.titleCustomTextView, ContextCompat.getColor(context, R.color.green))
                } else {
                    helper.setVisible(R.id.vDotCustom, false)
                    lv_speed.background = ContextCompat.getDrawable(this.context, R.drawable.kuang)
                    helper.setTextColor(R.id.titleCustomTextView, ContextCompat.getColor(context, R.color.primary))
                }
            }
        }
    }
}
