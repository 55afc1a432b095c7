/*
 * Lists BTC transactions with the block time, a shortened txid, a pending badge, and a signed
 * amount colored by direction. lastTxid gives the txid of the final row, or an empty string when
 * there are no rows.
 */
package com.o3.o3wallet.adapters

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.BtcTxListItem
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import java.math.BigDecimal
import org.web3j.crypto.Keys

class BtcTransactionAdapter:BaseQuickAdapter<BtcTxListItem, BaseViewHolder>(R.layout.layout_btc_transaction_list_item) {
    var searchKey = ""
    /**
     * Evaluated once at construction; the !! throws if toChecksumAddress returns null.
     */
    private val walletAddress = Keys.toChecksumAddress(AppPreferences.chosenAddress)!!
    val lastTxid get():String {
        return if(data.size > 0) {
            data.last().txid
        } else {
            ""
        }
    }

    override fun convert(holder: BaseViewHolder, item: BtcTxListItem) {
        // block_time is multiplied by 1000 before formatting, so seconds become milliseconds.
        holder.setText(R.id.date, CommonUtils.formatTime(item.block_time * 1000))
        // The txid must have at least 6 characters, or substring throws.
        holder.setText(R.id.address, item.txid.substring(0, 6) + "..." + item.txid.substring(item.txid.length - 6, item.txid.length))
        // The badge starts hidden and is shown only when confirmations is 0 or less.
        holder.setGone(R.id.state, true)
        if(item.confirmations <= 0) {
            holder.setGone(R.id.state, false)
        }
        // Satoshi value divided by 10^8; for example, -150000 becomes -0.0015.
        val txValue = BigDecimal(item.value).divide(BigDecimal("100000000"))
        // Positive amounts get a leading "+", and negatives already carry "-". Zero has no sign
        // and falls into the outgoing orange style.
        holder.setText(R.id.amount, if(txValue > BigDecimal.ZERO) "+" + txValue.stripTrailingZeros().toPlainString() else txValue.stripTrailingZeros().toPlainString())
        if(txValue > BigDecimal.ZERO) {
            holder.setTextColor(R.id.amount, ContextCompat.getColor(context, R.color.green))
            holder.setImageDrawable(R.id.arrow, ContextCompat.getDrawable(context, R.drawable.icon_transaction_acc))
        } else {
            holder.setTextColor(R.id.amount, ContextCompat.getColor(context, R.color.orange))
            holder.setImageDrawable(R.id.arrow, ContextCompat.getDrawable(context, R.drawable.icon_transaction_out))
        }
    }

}
