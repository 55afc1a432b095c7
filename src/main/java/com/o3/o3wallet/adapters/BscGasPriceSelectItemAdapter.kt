/*
 * Binds the BSC gas speed selector. Positions 0 and 1 show preset gas prices with their fee and
 * wait, and position 2 shows a custom input row. Each item pairs a gas price in gwei with a wait
 * in seconds, which is divided by 60 to give minutes, and gasLimit turns the price into a fee.
 * selectedPosition marks the highlighted row and is only read while binding, so the caller must
 * rebind after changing it.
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
import java.math.RoundingMode

class BscGasPriceSelectItemAdapter : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_speed_selector) {
    /**
     * Index of the highlighted row; the default 0 selects the first preset.
     */
    var selectedPosition = 0
    /**
     * Gas units as decimal text, parsed on each bind of rows 0 and 1; text that is not a number
     * makes BigDecimal throw.
     */
    var gasLimit: String = "21000"

    override fun convert(helper: BaseViewHolder, item: Pair<String, String>) {
        // Both check marks are hidden first so a recycled view keeps none from its previous row;
        // positions above 2 get only this.
        helper.setVisible(R.id.tvCustomSelected, false)
        helper.setVisible(R.id.tvSelected, false)
        when (helper.adapterPosition) {
            0, 1 -> {
                // Fee = gasLimit × gwei ÷ 10^9. For example, 21000 × 5 = 105000, which ÷ 10^9
                // gives 0.000105. Dividing by a power of ten always terminates, so the unscaled
                // divide cannot throw.
                val gasCost = BigDecimal(gasLimit).multiply(BigDecimal(item.first)).divide(BigDecimal(10).pow(9)).stripTrailingZeros().toPlainString()
                // Converts seconds to minutes at two places, rounding half up: "30" gives 0.50,
                // shown as "<0.50 min".
                val priority = BigDecimal(item.second).divide(BigDecimal("60"), 2, RoundingMode.HALF_UP).toPlainString()

                helper.setVisible(R.id.llCommonContent, true)
                helper.setVisible(R.id.rootCustomInput, false)
                helper.setText(R.id.tvPriority, if (helper.adapterPosition == 0) R.string.priority_text else R.string.safe_text)
                helper.setText(R.id.tvGwei, "(${item.first}GWEI)")
                helper.setText(R.id.tvBnb, gasCost + ChainEnum.BSC.assetName)
                helper.setText(R.id.tvCost, "<$priority min")
                val root = helper.getView<View>(R.id.rootCommon)
                val costDesp = helper.getView<TextView>(R.id.tvCost)

                // Both branches set every color and background, so a recycled view carries nothing
                // over from its last selection state.
                if (selectedPosition == helper.adapterPosition) {
                    helper.setVisible(R.id.tvSelected, true)
                    root.background = ContextCompat.getDrawable(context, R.drawable.shape_rect_primary_selected)
                    helper.setTextColor(R.id.tvPriority, ContextCompat.getColor(context, R.color.c_ffffff))
                    helper.setTextColor(R.id.tvBnb, ContextCompat.getColor(context, R.color.c_ffffff))
                    helper.setTextColor(R.id.tvCost, ContextCompat.getColor(context, R.color.c_fffffe))
                    costDesp.background = ContextCompat.getDrawable(context, R.drawable.shape_rect_primary_bcc)
                } else {
                    helper.setVisible(R.id.tvSelected, false)
                    root.background = ContextCompat.getDrawable(context, R.drawable.shape_rect_base)
                    helper.setTextColor(R.id.tvPriority, ContextCompat.getColor(context, R.color.c_3a3a3a))
                    helper.setTextColor(R.id.tvBnb, ContextCompat.getColor(context, R.color.c_5a5a5a))
                    helper.setTextColor(R.id.tvCost, ContextCompat.getColor(context, R.color.c_5a5a5a))
                    costDesp.background = ContextCompat.getDrawable(context, R.drawable.shape_rect_primary_f6f)
                }
            }
            2 -> {
                helper.setVisible(R.id.llCommonContent, false)
                helper.setVisible(R.id.rootCustomInput, true)
                val root = helper.getView<View>(R.id.rootCustomContent)
                if (selectedPosition == helper.adapterPosition) {
                    helper.setVisible(R.id.tvCustomSelected, true)
                    root.background = ContextCompat.getDrawable(context, R.drawable.shape_rect_primary_selected)
                    helper.setTextColor(R.id.etAmount, ContextCompat.getColor(context, R.color.c_ffffff))
                } else {
                    helper.setVisible(R.id.tvCustomSelected, false)
                    root.background = ContextCompat.getDrawable(context, R.drawable.shape_rect_base)
                    helper.setTextColor(R.id.etAmount, ContextCompat.getColor(context, R.color.c_3a3a3a))
                }
            }
        }
    }

}
