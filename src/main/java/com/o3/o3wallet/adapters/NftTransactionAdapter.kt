/*
 * Binds NFT transfer records to the shared transaction row: date, a shortened txid, a failure
 * label, token name with id, and a signed amount whose sign picks the colour and the flow icon.
 * getLastId gives the id of the final item, or 0 when the list is empty.
 */
package com.o3.o3wallet.adapters

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.NFTTxItem
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DecimalFormatter

class NftTransactionAdapter : BaseQuickAdapter<NFTTxItem, BaseViewHolder>(R.layout.item_transaction)  {

    @SuppressLint("ResourceType")
    override fun convert(holder: BaseViewHolder, item: NFTTxItem) {
        val indInfo = item.balance.toDouble()

        // block_time is multiplied by 1000, treating it as seconds and passing milliseconds.
        holder.setText(R.id.tvDate, CommonUtils.formatTime(item.block_time * 1000))
        // Needs a txid of at least 6 characters or substring throws. For "0123456789" this shows
        // "012345...456789".
        holder.setText(R.id.tvAddress, item.txid.substring(0, 6) + "..." + item.txid.substring(item.txid.length - 6, item.txid.length))
        // Any status other than Success shows the failed label.
        if (item.status != TxStatus.Success.status) {
            holder.setGone(R.id.tvFailed, false)
        } else {
            holder.setGone(R.id.tvFailed, true)
        }
        holder.setText(R.id.tvTokenType, item.token_name + "[#" + item.token_id + "]")

        var indStr = DecimalFormatter.formatDecimal(indInfo, 8)
        // Only positive amounts get a leading plus; zero and negatives keep their own form and are
        // drawn red with the sent icon.
        indStr = if (indInfo > 0) "+$indStr" else indStr
        holder.setText(R.id.tvAmount, indStr)
        if (indInfo > 0) {
            holder.setTextColor(R.id.tvAmount, ContextCompat.getColor(context, R.color.color_4ade80))
            holder.setImageDrawable(R.id.ivFlow, ContextCompat.getDrawable(context, R.drawable.icon_tx_received))
        } else {
            holder.setTextColor(R.id.tvAmount, ContextCompat.getColor(context, R.color.color_f75d5d))
            holder.setImageDrawable(R.id.ivFlow, ContextCompat.getDrawable(context, R.drawable.icon_tx_sent))
        }
    }

    fun getLastId(): Long {
        return if (this.data.isEmpty()) 0 else this.data[this.data.size - 1].id
    }
}
