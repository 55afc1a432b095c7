/*
 * Shows a three-row fee picker. Positions 0 and 1 are the preset slow and fast rates, each showing
 * its rate, the estimated total in BTC and the time; position 2 is a custom entry. In each item
 * pair, first is the rate in sat/b and second is a time that is divided by 60 and shown in
 * minutes. transactionSize must be set before binding. selectedPosition decides which row gets the
 * green selected styling, and rows must be re-notified after it changes.
 */
package com.o3.o3wallet.adapters

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import java.math.BigDecimal

class BtcGasPriceSelectItemAdapter:BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_btc_gas_price_custom_select) {
    /**
     * Position of the highlighted row: 0 is slow, 1 is fast, 2 is custom.
     */
    var selectedPosition = 0
    /**
     * Parsed with BigDecimal, so it must be a numeric string or binding throws
     * NumberFormatException. The default "0" yields 0 BTC.
     */
    var transactionSize = "0"
    override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
        // Both markers are hidden first so a recycled view does not keep a checkmark from another
        // position.
        holder.setVisible(R.id.bottom_selected, false)
        holder.setVisible(R.id.top_selected, false)
        // The layout is chosen by adapter position, not by item content; positions above 2 match
        // no branch.
        when(holder.adapterPosition) {
            0, 1 -> {
                // Total is size × rate / 10^8. For example, size 250 at 20 sat/b is 5000 sat,
                // which gives "0.00005". Dividing by a power of ten always terminates, so divide
                // without a scale does not throw.
                val amount = BigDecimal(transactionSize).multiply(BigDecimal(item.first)).divide(BigDecimal(10).pow(8)).stripTrailingZeros().toPlainString()
                // Time is divided by 60 and rounded half-up to two decimals. For example, 600
                // gives "10.00" and 90 gives "1.50".
                val second = BigDecimal(item.second).divide(BigDecimal("60"), 2, BigDecimal.ROUND_HALF_UP).toPlainString()
                holder.setVisible(R.id.top_layout, true)
                holder.setVisible(R.id.custom_layout, false)
                // The name follows the position: 0 shows the slow label and 1 shows the fast
                // label.
                holder.setText(R.id.top_name, if(holder.adapterPosition == 0) R.string.slow else R.string.fast)
                holder.setText(R.id.top_price, "(${item.first}sat/b)")
                holder.setText(R.id.top_count, "${amount}BTC")
                holder.setText(R.id.top_second, "<$second min")
                val container = holder.getView<View>(R.id.top_container)
                val minText = holder.getView<TextView>(R.id.top_second)
                // Both branches set the marker, the background, the text colors and the time
                // badge, so a recycled view never mixes styles from the two states.
                if(selectedPosition == holder.adapterPosition) {
                    holder.setVisible(R.id.top_selected, true)
                    container.background = ContextCompat.getDrawable(context, R.drawable.selected_gas_price)
                    holder.setTextColor(R.id.top_name, ContextCompat.getColor(context, R.color.green))
                    holder.setTextColor(R.id.top_count, ContextCompat.getColor(context, R.color.green))
                    holder.setTextColor(R.id.top_second, ContextCompat.getColor(context, R.color.gas_price_text_second))
                    minText.background = ContextCompat.getDrawable(context, R.drawable.second_bg_selected)
                } else {
                    holder.setVisible(R.id.top_selected, false)
                    container.background = ContextCompat.getDrawable(context, R.drawable.unselected_btc_gas_price)
                    holder.setTextColor(R.id.top_name, ContextCompat.getColor(context, R.color.black_87))
                    holder.setTextColor(R.id.top_count, ContextCompat.getColor(context, R.color.black_60))
                    holder.setTextColor(R.id.top_second, ContextCompat.getColor(context, R.color.black_60))
                    minText.background = ContextCompat.getDrawable(context, R.drawable.second_bg_unselected)
                }

            }
            // The custom row only toggles its marker, its background and its name color.
            2 -> {
                holder.setVisible(R.id.top_layout, false)
                holder.setVisible(R.id.custom_layout, true)
                val container = holder.getView<View>(R.id.custom_container)
                if(selectedPosition == holder.adapterPosition) {
                    holder.setVisible(R.id.bottom_selected, true)
                    container.background = ContextCompat.getDrawable(context, R.drawable.selected_gas_price)
                    holder.setTextColor(R.id.bottom_name, ContextCompat.getColor(context, R.color.green))
                } else {
                    holder.setVisible(R.id.bottom_selected, false)
                    container.background = ContextCompat.getDrawable(context, R.drawable.unselected_btc_gas_price)
                    holder.setTextColor(R.id.bottom_name, ContextCompat.getColor(context, R.color.black_87))
                }
            }
        }
    }
}
