/*
 * Binds Ethereum transaction items to rows in one of two modes: a non-empty address means
 * token-transfer mode, which reads token_transfers, and an empty one means native mode, which
 * reads the from/to lists and value. Each bind restores the row's default height and baseline
 * visibility. Pending transactions sent by the current wallet then enlarge the row and reveal
 * speed-up and cancel, and the adapter's nonce decides which row gets cancel. Final overrides in
 * native mode restyle zero-value success and failure rows, and getLastTxId exposes the txid of the
 * last loaded item.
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
import org.web3j.crypto.Keys
import java.math.BigDecimal

class EthTransactionAdapter : BaseQuickAdapter<EthTxListItem, BaseViewHolder>(R.layout.item_transaction) {
    /**
     * Checksummed once when the adapter is created, so a later change of chosenAddress is not
     * picked up; comparisons below also check the raw stored form.
     */
    private val ownAddress = Keys.toChecksumAddress(AppPreferences.chosenAddress)!!
    /**
     * Only the row whose item.nonce equals this value gets a cancel button; stays at -1 until set.
     */
    var nonce: Long = -1
    /**
     * Only its emptiness is read: empty selects native mode, anything else selects token-transfer
     * mode.
     */
    var address = ""

    /**
     * Renamed on the JVM to avoid clashing with the var's generated setter; setNonceFn below
     * exists for the same reason.
     */
    @JvmName("setAddressFn")
    fun setAddress(address: String) {
        this.address = address
    }

    @JvmName("setNonceFn")
    fun setNonce(nonce: Long) {
        this.nonce = nonce
    }

    override fun convert(helper: BaseViewHolder, item: EthTxListItem) {
        // Parsing up front means the later BigDecimal(item.value) calls in this method see a value
        // that already parsed once.
        var v: BigDecimal? = null
        try {
            v = BigDecimal(item.value)
        } catch (e: Exception) {
            // not a number; the row is left unbound below
        }

        if (v == null) {
            return
        }

        val layout = helper.getView<ConstraintLayout>(R.id.item_transaction_root)
        // The XML height is stored in a tag on first bind and restored on every bind, so a row
        // enlarged to 105 or 80 dp does not keep that height when recycled.
        val defaultHeight = layout.getTag(R.id.item_transaction_root) as? Int ?: layout.layoutParams.height
        layout.setTag(R.id.item_transaction_root, defaultHeight)
        layout.layoutParams.height = defaultHeight
        // block_time is in seconds and is scaled to milliseconds.
        helper.setText(R.id.item_time, CommonUtils.formatTime(item.block_time * 1000))

        // txid must be at least six characters, or substring throws.
        var txId = item.txid.substring(0, 6)
        txId = txId + "..." + item.txid.substring(item.txid.length - 6)
        helper.setText(R.id.item_transaction_id, txId)
        // Baseline for a recycled holder; later branches only reveal the views they need.
        helper.setText(R.id.item_transaction_gas, "")
        helper.setGone(R.id.item_transaction_gas, false)
        helper.setGone(R.id.item_transaction_cancel, true)
        helper.setGone(R.id.item_transaction_speed, true)
        helper.setGone(R.id.item_pending, true)
        if (address.isNotEmpty()) {
            // `to` actually holds the transfer's sender: transfers sent by this wallet show the
            // bare amount, and others get a "+", e.g. value "1.500" shows as "+1.5".
            val to = item.token_transfers?.from ?: ""
            if (CommonUtils.isSameAddress(to, ownAddress)) {
                helper.setText(R.id.item_transaction_amount, BigDecimal(item.token_transfers?.value).stripTrailingZeros().toPlainString())
            } else {
                helper.setText(R.id.item_transaction_amount, "+${BigDecimal(item.token_transfers?.value).stripTrailingZeros().toPlainString()}")
            }

            // Blue and the receive icon need both an own-address receiver and a non-negative
            // item.value; anything else is styled as a send.
            if (CommonUtils.isSameAddress(item.token_transfers?.to ?: "", ownAddress) && BigDecimal(item.value) >= BigDecimal.ZERO) {
                helper.setTextColor(R.id.item_transaction_amount, ContextCompat.getColor(context, R.color.c0280EB))
                helper.setImageDrawable(R.id.item_button, ContextCompat.getDrawable(context, R.drawable.dto_icon_receive_normal))
            } else {
                helper.setTextColor(R.id.item_transaction_amount, ContextCompat.getColor(context, R.color.c121723))
                helper.setImageDrawable(R.id.item_button, ContextCompat.getDrawable(context, R.drawable.dto_icon_send_normal))
            }
        } else {
            // Native mode: the sender is checked against both the checksummed and the stored
            // address forms, and only a foreign sender gets a "+".
            if (item.from[0] != ownAddress && item.from[0] != AppPreferences.chosenAddress) {
                try {
                    helper.setText(R.id.item_transaction_amount, "+${BigDecimal(item.value).stripTrailingZeros().toPlainString()}")
                } catch (e: Exception) {
                    helper.setText(R.id.item_transaction_amount, "--")
                }
            } else {
                try {
                    helper.setText(R.id.item_transaction_amount, "${BigDecimal(item.value).stripTrailingZeros().toPlainString()}")
                } catch (e: Exception) {
                    helper.setText(R.id.item_transaction_amount, "--")
                }
            }
            // In native mode the direction comes from the first receiver alone.
            if (CommonUtils.isSameAddress(item.to[0], ownAddress)) {
                helper.setTextColor(R.id.item_transaction_amount, ContextCompat.getColor(context, R.color.c0280EB))
                helper.setImageDrawable(R.id.item_button, ContextCompat.getDrawable(context, R.drawable.dto_icon_receive_normal))
            } else {
                helper.setTextColor(R.id.item_transaction_amount, ContextCompat.getColor(context, R.color.c121723))
                helper.setImageDrawable(R.id.item_button, ContextCompat.getDrawable(context, R.drawable.dto_icon_send_normal))
            }
        }
        if (item.status != TxStatus.Failed.status && item.status != TxStatus.Success.status) {
            // Pending transaction sent from the current wallet: offer speed-up and cancel
            if (item.from.size > 0 && item.from[0].toLowerCase() == AppPreferences.chosenAddress) {
                helper.setGone(R.id.item_transaction_gas, true)
                // The cast requires the row's parent params to be FrameLayout.LayoutParams; 105 dp
                // makes room for the action buttons.
                var p = layout.layoutParams as FrameLayout.LayoutParams
                p.height = CommonUtils.dpToPx(context, 105f)
                helper.setGone(R.id.item_transaction_speed, false)
                if (item.nonce == nonce) {
                    helper.setGone(R.id.item_transaction_cancel, false)
                }
                // Zero-value self-send in native mode: speed-up is hidden. If item.nonce differs
                // from the adapter nonce, the gas label returns and the row shrinks to 80 dp; for
                // example, with item.nonce 12 and nonce 12, cancel stays and the height stays 105.
                if (item.from == item.to && BigDecimal(item.value).signum() == 0) {
                    if (address.isEmpty()) {
                        helper.setGone(R.id.item_transaction_speed, true)
                        if (item.nonce != nonce) {
                            helper.setGone(R.id.item_transaction_gas, false)
                            p = layout.layoutParams as FrameLayout.LayoutParams
                            p.height = CommonUtils.dpToPx(context, 80f)
                        }
                    }
                }
            }
            // Statuses not listed leave the gas label empty.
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
        // The exact string "0" is required, so "0.0" does not match; this overrides the icon,
        // label and colour chosen above.
        if (item.status == TxStatus.Success.status && item.value == "0" && address.isEmpty()) {
            helper.setImageDrawable(R.id.item_button, ContextCompat.getDrawable(context, R.drawable.history_icon_refunded))
            helper.setText(R.id.item_transaction_gas, "")
            helper.setTextColor(R.id.item_transaction_amount, ContextCompat.getColor(context, R.color.c0280EB))

        }
        // Failed zero-value native rows with no token transfer get the failed icon, label and red
        // colour, overriding all earlier styling.
        if (item.status == TxStatus.Failed.status && item.value == "0" && address.isEmpty() && item.token_transfers == null) {
            helper.setImageDrawable(R.id.item_button, ContextCompat.getDrawable(context, R.drawable.history_icon_failed))
            helper.setText(R.id.item_transaction_gas, context.getString(R.string.failed))
            helper.setTextColor(R.id.item_transaction_amount, ContextCompat.getColor(context, R.color.cC0392B))

        }

    }

    /**
     * Gives an empty string when no items are loaded.
     */
    fun getLastTxId(): String {
        return if (data.size > 0) {
            data.last().txid
        } else {
            ""
        }
    }
}
