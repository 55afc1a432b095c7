/*
 * Binds the transaction history of a Heco wallet to list rows showing time, short hash, signed
 * amount, a direction icon and status text. The amount and direction come from token_transfers
 * when pendingTxid is non-empty, and from the transaction's own value, from and to otherwise. Rows
 * for transactions that are neither failed nor successful and were sent from the chosen address
 * grow to 105dp for extra status text, and pendingNonce decides which of them also shows the
 * speed-up control. Every bind first restores the row's original height and resets all optional
 * views, because recycled rows keep earlier changes. Zero-value successful or failed transactions
 * later swap the icon for a check or warning mark.
 */
package com.o3.o3wallet.adapters

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.o3.o3wallet.R
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import java.math.BigDecimal
import org.web3j.crypto.Keys

class HecoTransactionAdapter : BaseQuickAdapter<EthTxListItem, BaseViewHolder>(
        R.layout.list_item_tx
) {

    /**
     * Used only as a flag: when non-empty, rows read amount and direction from token_transfers,
     * and the zero-value check and warning rules are skipped.
     */
    var pendingTxid: String = ""

    /**
     * Read once when the adapter is built, so a later change to AppPreferences.chosenAddress does
     * not reach this field. AppPreferences.chosenAddress is still read directly in the comparisons
     * below.
     */
    private val ownAddress: String = Keys.toChecksumAddress(AppPreferences.chosenAddress)!!

    /**
     * A row whose nonce equals this value shows the speed-up control and keeps its 105dp height.
     * With the default of -1, no real nonce matches.
     */
    var pendingNonce = -1L


    override fun convert(holder: BaseViewHolder, item: EthTxListItem) {
        val layout = holder.getView<ConstraintLayout>(R.id.item_layout)
        // On the first bind the layout's own height is stored in the tag, and later binds restore
        // it from there. Without this, a recycled row would keep the 105dp or 80dp height set
        // below.
        val defaultHeight = layout.getTag(R.id.item_layout) as? Int ?: layout.layoutParams.height
        layout.setTag(R.id.item_layout, defaultHeight)
        layout.layoutParams.height = defaultHeight

        // block_time is in seconds, so it is scaled to milliseconds before formatting.
        holder.setText(R.id.time_tv, CommonUtils.formatTime(item.block_time * 1000))
        // Keeps the first and last six characters, so a txid shorter than six characters makes
        // substring throw.
        holder.setText(R.id.hash_tv, "${item.txid.substring(0, 6)}...${item.txid.substring(
                item.txid.length - 6)}")
        // Clears status text and hides optional views so they show only when the rules below
        // choose them.
        holder.setText(R.id.check_tv, "")
        holder.setGone(R.id.check_tv, false)
        holder.setGone(R.id.speed_up_tv, true)
        holder.setGone(R.id.tx_official_tag, true)
        holder.setGone(R.id.pending_tv, true)

        // Token-transfer mode: amounts get a "+" prefix unless the transfer's sender matches the
        // chosen address.
        if (pendingTxid.isNotEmpty()) {
            val from = item.token_transfers?.from ?: ""
            holder.setText(R.id.amount_tv,
                    if (!CommonUtils.isSameAddress(from, ownAddress)) "+${BigDecimal(item.token_transfers?.value).stripTrailingZeros().toPlainString()}"
                    else {
                        BigDecimal(item.token_transfers?.value).stripTrailingZeros().toPlainString()
                    })
            // A transfer to the chosen address with a non-negative native value counts as received
            // and gets white text and a receive icon. Everything else is styled as sent.
            if (CommonUtils.isSameAddress(item.token_transfers?.to ?: "", ownAddress) && BigDecimal(item.value) >= BigDecimal.ZERO) {
                holder.setTextColor(R.id.amount_tv, ContextCompat.getColor(context, R.color.white))
                holder.setImageDrawable(R.id.type_iv, ContextCompat.getDrawable(context, R.drawable.ic_receive))
            } else {
                holder.setTextColor(R.id.amount_tv, ContextCompat.getColor(context, R.color.send_tx_item_color))
                holder.setImageDrawable(R.id.type_iv, ContextCompat.getDrawable(context, R.drawable.ic_send))
            }
        } else {
            // The first sender is compared with both the checksummed and the stored address, since
            // either spelling may appear. An empty from list makes from[0] throw.
            holder.setText(R.id.amount_tv, if (item.from[0] != ownAddress && item.from[0] != AppPreferences.chosenAddress) "+${BigDecimal(item.value).stripTrailingZeros().toPlainString()}" else BigDecimal(item.value).stripTrailingZeros().toPlainString())
            // Only the first recipient decides whether the row is styled as received.
            if (item.to[0] == ownAddress || item.to[0] == AppPreferences.chosenAddress) {
                holder.setTextColor(R.id.amount_tv, ContextCompat.getColor(context, R.color.white))
                holder.setImageDrawable(R.id.type_iv, ContextCompat.getDrawable(context, R.drawable.ic_receive))
            } else {
                holder.setTextColor(R.id.amount_tv, ContextCompat.getColor(context, R.color.send_tx_item_color))
                holder.setImageDrawable(R.id.type_iv, ContextCompat.getDrawable(context, R.drawable.ic_send))
            }
        }

        // Pending states: any status other than failed or successful.
        if (item.status != TxStatus.Failed.status && item.status != TxStatus.Success.status) {
            // Only the sender side is lowercased, so a match needs AppPreferences.chosenAddress to
            // be stored in lowercase. A matching row shows the status text and the tag and is
            // raised to 105dp to fit them.
            if (item.from.size > 0 && item.from[0].toLowerCase() == AppPreferences.chosenAddress) {
                holder.setGone(R.id.check_tv, true)
                (layout.layoutParams as FrameLayout.LayoutParams).height = CommonUtils
                        .dpToPx(
                                context,
                                105f
                        )
                holder.setGone(R.id.tx_official_tag, false)
                // Only the transaction whose nonce equals pendingNonce can be sped up.
                if (item.nonce == pendingNonce) {
                    holder.setGone(R.id.speed_up_tv, false)
                }
                // Zero-value transfer to the same address
                if (item.from == item.to && BigDecimal(item.value).signum() == 0) {
                    // In plain mode a pending zero-value self-transfer drops the tag. Unless it
                    // holds the pending nonce, it also hides the status text and shrinks to 80dp.
                    if (pendingTxid.isEmpty()) {
                        holder.setGone(R.id.tx_official_tag, true)
                        if (item.nonce != pendingNonce) {
                            holder.setGone(R.id.check_tv, false)
                            (layout.layoutParams as FrameLayout.LayoutParams).height = CommonUtils.dpToPx(
                                    context,
                                    80f
                            )
                        }
                    }
                }
            }
            // Status text is set for any pending row, but check_tv stays visible only where the
            // sender rules above left it shown. Accelerating rows also show the pending label and
            // white amount text.
            holder.run {
                if (item.status == TxStatus.Accelerating.status) {
                    setText(R.id.check_tv, context.getString(R.string.speed_up_processing_tx))
                    setGone(R.id.pending_tv, false)
                    setTextColor(R.id.amount_tv, ContextCompat.getColor(context, R.color.white))
                } else if (item.status == TxStatus.Confirming.status) {
                    setText(R.id.check_tv, context.getString(R.string.txt_status_confirming))
                } else if (item.status == TxStatus.Canceling.status) {
                    setText(R.id.check_tv, context.getString(R.string.cancel_processing_tx))
                } else if (item.status == TxStatus.SpeedUpCanceling.status) {
                    setText(R.id.check_tv, context.getString(R.string.speed_up_cancel_processing_tx))
                }
            }
        }
        // In plain mode, a successful transfer whose value is exactly the string "0" gets a check
        // icon and no status text. This runs after the pending rules, so it overrides them.
        if (item.status == TxStatus.Success.status && item.value == "0" && pendingTxid.isEmpty()) {
            holder.setImageDrawable(R.id.type_iv, ContextCompat.getDrawable(context, R.drawable.check_icon))
            holder.setText(R.id.check_tv, "")
            holder.setTextColor(R.id.amount_tv, ContextCompat.getColor(context, R.color.white))
        }
        // A failed zero-value transaction with no token transfer, in plain mode, gets a warning
        // icon, the check prompt and the failed color.
        if (item.status == TxStatus.Failed.status && item.value == "0" && pendingTxid.isEmpty() &&  item.token_transfers == null) {
            holder.run {
                setImageDrawable(R.id.type_iv, ContextCompat.getDrawable(context, R.drawable.warning_icon))
                setText(R.id.check_tv, context.getString(R.string.check))
                setTextColor(R.id.amount_tv, ContextCompat.getColor(context, R.color.tx_failed_color))
            }
        }
    }

    /**
     * Returns the txid of the last item in the list, or an empty string when the list is empty.
     */
    fun getLatestTxid(): String {
        return if (data.size > 0) data.last().txid else ""
    }

}
