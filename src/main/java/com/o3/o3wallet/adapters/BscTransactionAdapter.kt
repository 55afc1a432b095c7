/*
 * Binds one row of the BSC transaction history: the date, the shortened id, the signed amount, the
 * direction icon and, for unfinished transactions, status text and an action area. A non-empty
 * filterAddress switches to token mode, which reads token_transfers; otherwise native mode reads
 * from, to and value. Each bind first resets the height and visibility, then applies the
 * direction, pending, success and failure rules in that order, so a later block overrides icons
 * and colors set by an earlier one.
 */
package com.o3.o3wallet.adapters

import android.annotation.SuppressLint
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

class BscTransactionAdapter : BaseQuickAdapter<EthTxListItem, BaseViewHolder>(R.layout.item_transaction) {
    /**
     * Nonce of the one pending row that may show the cancel button; the caller sets it.
     */
    var pendingNonce = -1L
    var filterAddress = ""
    /**
     * Checksummed form of the chosen address, read once when the adapter is built; the !! throws
     * if the checksum call returns null.
     */
    private val ownAddress: String = Keys.toChecksumAddress(AppPreferences.chosenAddress)!!

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: EthTxListItem) {
        val itemLayout = helper.getView<ConstraintLayout>(R.id.item_layout)
        // The first bind stores the layout's original height in the view tag, and every bind
        // restores it. Pending rows resize to 105 or 80 dp, and without this a recycled view would
        // keep that size.
        val defaultHeight = itemLayout.getTag(R.id.item_layout) as? Int ?: itemLayout.layoutParams.height
        itemLayout.setTag(R.id.item_layout, defaultHeight)
        itemLayout.layoutParams.height = defaultHeight
        helper.setText(R.id.date, CommonUtils.formatTime(item.block_time * 1000))
        // First 6 characters, "...", then the last 6; a 66-character
        // id shows 0..5 and 60..65. Needs at least 6 characters.
        helper.setText(R.id.tx_id, "${item.txid.substring(0, 6)}...${item.txid.substring(item.txid.length - 6, item.txid.length)}")
        // Resets the top text, the cancel button, the bottom layout and the bottom view so the
        // rules below start from one state.
        helper.setText(R.id.top, "")
        helper.setGone(R.id.top, false)
        helper.setGone(R.id.btn_cancel, true)
        helper.setGone(R.id.ll_bottom_layout, true)
        helper.setGone(R.id.bottom, true)

        // In token mode, a transfer from the own address shows its bare value and any other gets a
        // "+" prefix; for example, "1.500" from elsewhere shows "+1.5".
        if (filterAddress.isNotEmpty()) {
            val from: String = item.token_transfers?.from ?: ""
            helper.setText(R.id.value, if (CommonUtils.isSameAddress(from, ownAddress)) BigDecimal(item.token_transfers?.value).stripTrailingZeros().toPlainString() else "+${BigDecimal(item.token_transfers?.value).stripTrailingZeros().toPlainString()}")
            // Address comparison with the own address, so a lower-case "to" still renders as received.
            if (CommonUtils.isSameAddress(item.token_transfers?.to ?: "", ownAddress)) {
                helper.setTextColor(R.id.value, ContextCompat.getColor(context, R.color.c_ffffff))
                helper.setImageDrawable(R.id.icon, ContextCompat.getDrawable(context, R.drawable.icon_tx_received))
            } else {
                helper.setTextColor(R.id.value, ContextCompat.getColor(context, R.color.c_2f84ee))
                helper.setImageDrawable(R.id.icon, ContextCompat.getDrawable(context, R.drawable.icon_tx_sent))
            }
        } else {
            // Native mode checks the first sender against both the checksummed and the stored
            // address; a match shows the bare value.
            helper.setText(R.id.value,
                    if (item.from[0] as String == ownAddress || item.from[0] as String == AppPreferences.chosenAddress)
                        BigDecimal(item.value).stripTrailingZeros().toPlainString()
                    else "+${BigDecimal(item.value).stripTrailingZeros().toPlainString()}")
            // Received needs the own address as recipient (in any case) and a non-negative value.
            if (CommonUtils.isSameAddress(item.to[0], ownAddress) && BigDecimal(item.value).compareTo(BigDecimal.ZERO) >= 0) {
                helper.setTextColor(R.id.value, ContextCompat.getColor(context, R.color.c_ffffff))
                helper.setImageDrawable(R.id.icon, ContextCompat.getDrawable(context, R.drawable.icon_tx_received))
            } else {
                helper.setTextColor(R.id.value, ContextCompat.getColor(context, R.color.c_2f84ee))
                helper.setImageDrawable(R.id.icon, ContextCompat.getDrawable(context, R.drawable.icon_tx_sent))
            }
        }

        if (item.status != TxStatus.Success.status && item.status != TxStatus.Failed.status) {
            // For the own pending sends, where the lowercased first sender equals the stored
            // address, the top text is hidden, the row grows to 105 dp and the bottom layout is
            // shown. The cancel button appears only on the pendingNonce row.
            if (item.from.size > 0 && (item.from[0] as String).toLowerCase() == AppPreferences.chosenAddress) {
                helper.setGone(R.id.top, true)
                (itemLayout.layoutParams as FrameLayout.LayoutParams).height = CommonUtils.dpToPx(context, 105F)
                helper.setGone(R.id.ll_bottom_layout, false)
                if (item.nonce == pendingNonce) {
                    helper.setGone(R.id.btn_cancel, false)
                }

                // zero-value transaction to self
                if (item.from == item.to && BigDecimal(item.value).signum() == 0 && filterAddress.isEmpty()) {
                    // Hides the bottom layout again; rows other than the pendingNonce one also
                    // bring back the top text and shrink to 80 dp.
                    helper.setGone(R.id.ll_bottom_layout, true)
                    if (item.nonce != pendingNonce) {
                        helper.setGone(R.id.top, false)
                        (itemLayout.layoutParams as FrameLayout.LayoutParams).height = CommonUtils.dpToPx(context, 80F)
                    }
                }
            }

            // Writes the status text into the top view; Accelerating also shows the bottom view
            // and turns the value white, overriding the direction color.
            when (item.status) {
                TxStatus.Accelerating.status -> {
                    helper.setText(R.id.top, context.getString(R.string.transaction_status_accelerating))
                    helper.setGone(R.id.bottom, false)
                    helper.setTextColor(R.id.value, ContextCompat.getColor(context, R.color.c_ffffff))
                }

                TxStatus.Confirming.status -> {
                    helper.setText(R.id.top, context.getString(R.string.transaction_status_confirming))
                }
                TxStatus.Canceling.status -> {
                    helper.setText(R.id.top, context.getString(R.string.transaction_status_canceling))
                }
                TxStatus.SpeedUpCanceling.status -> {
                    helper.setText(R.id.top, context.getString(R.string.transaction_status_speed_up_canceling))
                }
            }
        }

        // successful zero-value transaction
        if (item.status == TxStatus.Success.status && item.value == "0" && filterAddress.isEmpty()) {
            // Runs after the pending rules, so this row gets the BNB-send icon and a white value
            // whatever the direction block set.
            helper.setImageDrawable(R.id.icon, ContextCompat.getDrawable(context, R.drawable.icon_transaction_sent_bnb))
            helper.setText(R.id.top, "")
            helper.setTextColor(R.id.value, ContextCompat.getColor(context, R.color.c_ffffff))
        }

        // A failed zero-value native row with no token transfer shows the failed icon and label in
        // gray.
        if (item.status == TxStatus.Failed.status && item.value == "0" && filterAddress.isEmpty() && item.token_transfers == null) {
            helper.setImageDrawable(R.id.icon, ContextCompat.getDrawable(context, R.drawable.icon_tx_failed))
            helper.setText(R.id.top, context.getString(R.string.transaction_status_failed))
            helper.setTextColor(R.id.value, ContextCompat.getColor(context, R.color.c_b5b5b5))
        }
    }

    /**
     * Txid of the last item in the list, or an empty string when the list is empty.
     */
    val lastTxid: String
        get() {
            if (data.size > 0) {
                return data.last().txid
            }
            return ""
        }
}
