/*
 * Binds each NFT transfer record to one transaction row, showing its time, token name, signed
 * amount, shortened hash, a status label and a send or receive icon. convert first puts the row's
 * optional views back to a baseline, because holders are recycled and would otherwise keep the
 * last item's state. It then reveals the speed-up and cancel controls and a status label only for
 * records whose status is neither success nor failure. The direction icon is chosen last, from the
 * receiving address alone.
 */
package com.o3.o3wallet.adapters

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.database.EthNftTransRecord
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils

class EthNftTransactionAdapter : BaseQuickAdapter<EthNftTransRecord, BaseViewHolder>(R.layout.item_nft_transaction) {

    /**
     * Stays at -1 until setNonce supplies a value.
     */
    var nonce: Long = -1

    /**
     * The JVM name is changed because the var's own generated setter already has the signature
     * setNonce(long), and the two would clash.
     */
    @JvmName("setNonceFn")
    fun setNonce(nonce: Long) {
        this.nonce = nonce
    }

    override fun convert(helper: BaseViewHolder, item: EthNftTransRecord) {
        // A token id switches the display form: with an id, the name becomes "SYM [#7]" and the
        // amount is blank; without one, the amount is signed by direction.
        val hasTokenId = item.tokenId != null
        // time is in seconds and is scaled to milliseconds; a null time throws here.
        helper.setText(R.id.item_nft_time, CommonUtils.formatTime(item.time!! * 1000))
        helper.setText(R.id.item_transaction_name, if (hasTokenId) "${item.symbol} [#${item.tokenId}]" else item.symbol)
        // The sign comes from an exact, case-sensitive match on fromAddress, so amount 3 sent from
        // the chosen address shows "-3" and anything else "+3".
        helper.setText(R.id.item_transaction_amount, if (hasTokenId) "" else if (item.fromAddress == AppPreferences.chosenAddress) "-${item.amount}" else "+${item.amount}")

        // Shortened hash: first 6 and last 6 characters
        val txId = item.txHash!!.substring(0, 6) + "..." + item.txHash!!.substring(item.txHash!!.length - 6, item.txHash!!.length)
        // The slicing above needs a txHash of at least six characters, or substring throws; a
        // 66-character hash shows as 6 + 3 + 6 = 15 characters.
        helper.setText(R.id.item_transaction_id, txId)
        // Baseline for a recycled holder: gas label empty and visible, cancel, speed-up and
        // pending hidden; the branches below only reveal views.
        helper.setText(R.id.item_transaction_gas, "")
        helper.setGone(R.id.item_transaction_gas, false)
        helper.setGone(R.id.item_transaction_cancel, true)
        helper.setGone(R.id.item_transaction_speed, true)
        helper.setGone(R.id.item_pending, true)
        val amountView = helper.getView<TextView>(R.id.item_transaction_amount)
        // The layout's original amount colour is cached in a view tag on first bind and restored
        // on every bind, so the blue set for Accelerating never leaks into a recycled row.
        if (amountView.getTag(R.id.item_transaction_amount) == null) {
            amountView.setTag(R.id.item_transaction_amount, amountView.textColors)
        }
        amountView.setTextColor(amountView.getTag(R.id.item_transaction_amount) as ColorStateList)
        // Any status other than Success or Failed counts as pending.
        if (!(item.status == TxStatus.Success.status || item.status == TxStatus.Failed.status)) {
            // Pending transfer sent from the current wallet: offer speed-up and cancel
            if (item.fromAddress == AppPreferences.chosenAddress) {
                helper.setGone(R.id.item_transaction_gas, true)
                helper.setGone(R.id.item_transaction_speed, false)
                helper.setGone(R.id.item_transaction_cancel, false)
            }
            // Statuses not listed leave the gas label empty; the label text is still set even when
            // the branch above has hidden it.
            when (item.status) {
                TxStatus.Accelerating.status -> {
                    helper.setText(R.id.item_transaction_gas, context.getString(R.string.speeding_up))
                    helper.setGone(R.id.item_pending, false)
                    helper.setTextColor(R.id.item_transaction_amount, ContextCompat.getColor(context, R.color.c0280EB))
                }
                TxStatus.Confirming.status -> {
                    helper.setText(R.id.item_transaction_gas, context.getString(R.string.confirmationing))

                }
                TxStatus.Canceling.status -> {
                    helper.setText(R.id.item_transaction_gas, context.getString(R.string.canceling))
                }
                TxStatus.SpeedUpCanceling.status -> {
                    helper.setText(R.id.item_transaction_gas, context.getString(R.string.speedup_cancel))
                }
            }
        }
        // Case-insensitive match on the receiver decides the icon.
        if (item.toAddress.equals(AppPreferences.chosenAddress, true)) {
            helper.setImageDrawable(R.id.item_button, ContextCompat.getDrawable(context, R.drawable.dto_icon_receive_normal))
        } else {
            helper.setImageDrawable(R.id.item_button, ContextCompat.getDrawable(context, R.drawable.dto_icon_send_normal))
        }
    }
}
