/*
 * Binds ONT transactions to rows that show time, a shortened hash and the net change of one asset
 * for the chosen address, coloured by direction. assetName must be set by the caller to select
 * which transfers count.
 */
package com.o3.o3wallet.adapters

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.ONTTxItem
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import java.math.BigDecimal

class ONTTransactionAdapter : BaseQuickAdapter<ONTTxItem, BaseViewHolder>(R.layout.item_ont_transaction) {
    var assetName = ""
    /**
     * Read once when the adapter is created, so a later change of chosen address is not seen by
     * this instance.
     */
    val address = AppPreferences.chosenAddress

    override fun convert(holder: BaseViewHolder, item: ONTTxItem) {
        holder.setText(R.id.tvTime, CommonUtils.formatTime(item.tx_time * 1000))
        holder.setText(R.id.tvAddress, item.tx_hash.substring(0, 6) +
                "..." + item.tx_hash.substring(item.tx_hash.length - 6, item.tx_hash.length))
        holder.setGone(R.id.tvFailed, true)

        var indInfo = BigDecimal.ZERO
        // Transfers from address subtract, and every other matching transfer adds, e.g. 5 sent and
        // 2 received gives -3.
        item.transfers.forEach {
            if (it.asset_name == assetName) {
                if (it.from_address == address) {
                    indInfo = indInfo.subtract(it.amount.toBigDecimal())
                } else {
                    indInfo = indInfo.add(it.amount.toBigDecimal())
                }
            }
        }
        // stripTrailingZeros drops padding such as 2.50 to 2.5, and toPlainString avoids exponent
        // notation.
        holder.setText(R.id.tvAmount, if (indInfo > BigDecimal.ZERO) "+${indInfo.stripTrailingZeros().toPlainString()}" else "${indInfo.stripTrailingZeros().toPlainString()}")

        if (indInfo > BigDecimal.ZERO) {
            holder.setTextColor(R.id.tvAmount, ContextCompat.getColor(context, R.color.color_4ade80))
            holder.setImageDrawable(R.id.ivFlow, ContextCompat.getDrawable(context, R.drawable.icon_tx_received))
        } else {
            holder.setTextColor(R.id.tvAmount, ContextCompat.getColor(context, R.color.color_f75d5d))
            holder.setImageDrawable(R.id.ivFlow, ContextCompat.getDrawable(context, R.drawable.icon_tx_sent))
        }
    }

}
