/*
 * Binds transaction rows with a time, a shortened txid, a pending flag, and a signed, colored
 * amount with a direction arrow. The amount is parsed once into a BigDecimal, and its sign drives
 * both the text and the styling. getLastId exposes the id of the last loaded row.
 */
package com.o3.o3wallet.adapters

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.TxListItem
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.CommonUtils

import java.math.BigDecimal

class TransactionAdapter(private var assetId: String = "") :
    BaseQuickAdapter<TxListItem, BaseViewHolder>(R.layout.item_transaction) {

    override fun convert(holder: BaseViewHolder, item: TxListItem) {
        // If item.value is a string that is not a decimal number, this constructor throws
        // NumberFormatException and the row is not bound.
        val txAmount = BigDecimal(item.value)

        holder.setText(
            R.id.tvTransactionDate,
            CommonUtils.formatTime(item.block_time * 1000)
        )
        // txid needs at least 6 characters, otherwise substring throws.
        holder.setText(
            R.id.tvTransactionDescription,
            item.txid.substring(0, 6) + "..." + item.txid.substring(
                item.txid.length - 6,
                item.txid.length
            )
        )

        // Any status other than Success.status shows the pending label, not only an explicit
        // pending one.
        if (item.status != TxStatus.Success.status) {
            holder.setGone(R.id.tvTransactionStatusPending, false)
        } else {
            holder.setGone(R.id.tvTransactionStatusPending, true)
        }

        // stripTrailingZeros followed by toPlainString turns 1.500 into "1.5" and 1000 into "1000"
        // rather than "1E+3". Only positive amounts get a "+", because negative amounts already
        // carry "-".
        holder.setText(
            R.id.tvTransactionAmount,
            if (txAmount > BigDecimal.ZERO) {
                "+" + txAmount.stripTrailingZeros().toPlainString()
            } else {
                txAmount.stripTrailingZeros().toPlainString()
            }
        )
        // Zero falls into the else branch, so it is shown in red with the up arrow, the same as an
        // outgoing amount.
        if (txAmount > BigDecimal.ZERO) {
            holder.setTextColor(
                R.id.tvTransactionAmount,
                ContextCompat.getColor(context, R.color.green)
            )
            holder.setImageDrawable(
                R.id.ivTransactionArrow,
                ContextCompat.getDrawable(context, R.drawable.ic_transaction_down)
            )
        } else {
            holder.setTextColor(
                R.id.tvTransactionAmount,
                ContextCompat.getColor(context, R.color.red)
            )
            holder.setImageDrawable(
                R.id.ivTransactionArrow,
                ContextCompat.getDrawable(context, R.drawable.ic_transaction_up)
            )
        }
    }

    /**
     * Returns 0L when no rows are loaded; otherwise it returns the id of the row at the end of the
     * list.
     */
    fun getLastId() = if (data.size > 0) data.last().id else 0L

}
