/*
 * Binds transaction rows with the date, a shortened extrinsic hash, a failed label and a signed,
 * coloured amount with an in or out icon. address is not read by convert.
 */
package com.o3.o3wallet.adapters

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.DotTxItem
import com.o3.o3wallet.utils.CommonUtils
import java.math.BigDecimal

class DotTransactionAdapter : BaseQuickAdapter<DotTxItem, BaseViewHolder>(R.layout.item_dot_tx) {

    var address = ""

    /**
     * Returns the id of the first loaded item, or 0L when the list is empty, so callers never call
     * first() on an empty list.
     */
    fun getFirstItemId(): Long {
        return if (data.size > 0) {
            data.first().id
        } else {
            0L
        }
    }

    override fun convert(helper: BaseViewHolder, item: DotTxItem) {
        // block_time is multiplied by 1000 before formatting, as a seconds-to-milliseconds scale.
        helper.setText(R.id.txDate, CommonUtils.formatTime(item.block_time * 1000))
        // Short hash is 6 leading chars, "...", then 6 trailing chars. For example
        // "0x1234567890abcdef" shows "0x1234...abcdef". Hashes under 6 chars make substring throw.
        helper.setText(R.id.txHash, "${item.extrinsic_hash.substring(0, 6)}...${item.extrinsic_hash.substring(item.extrinsic_hash.length - 6, item.extrinsic_hash.length)}")
        // The label is hidden on every bind so a recycled row does not keep an earlier row's
        // failed label. Only status -1 shows it.
        helper.setGone(R.id.txSuccess, true)

        if (item.status == -1) {
            helper.setGone(R.id.txSuccess, false)
            helper.setText(R.id.txSuccess, context.getString(R.string.failed))
        }

        val value = BigDecimal(item.value)
        // Only positive values get a plus sign and the green incoming style. Zero and negative
        // values get the grey outgoing style. For example, "1.500" shows "+1.5" and "-2.0" shows
        // "-2".
        val prefix = if (value > BigDecimal.ZERO) "+" else ""
        helper.setText(R.id.txValue,
                if (value > BigDecimal.ZERO)
                    prefix + value.stripTrailingZeros().toPlainString()
                else
                    value.stripTrailingZeros().toPlainString())

        if (value > BigDecimal.ZERO) {
            helper.setTextColor(R.id.txValue, ContextCompat.getColor(context, R.color.green))
            helper.setImageDrawable(R.id.txLogo, ContextCompat.getDrawable(context, R.drawable.ic_in))
        } else {
            helper.setTextColor(R.id.txValue, ContextCompat.getColor(context, R.color.textSecondaryColor))
            helper.setImageDrawable(R.id.txLogo, ContextCompat.getDrawable(context, R.drawable.ic_out))
        }
    }
}
