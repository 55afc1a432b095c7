/*
 * Shows the details of one Polkadot transaction and mirrors the Bitcoin screen: initView reads
 * txid and status and then starts loadTransaction. loadTransaction binds a pending DotTxItem from
 * TransactionState when the status is not success, and otherwise fetches one from the repository.
 * bindDetail fills the fields and address rows, and updateStatusView styles the header from both
 * the status code and the item's success flag. Loading runs in an activity-owned MainScope, which
 * onDestroy cancels.
 */
package com.o3.o3wallet.pages.transaction

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.o3.o3wallet.R
import com.o3.o3wallet.api.repository.DotTransactionRepository
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.databinding.ActivityDotTransactionDetailBinding
import com.o3.o3wallet.models.DotTxItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DotTransactionDetailActivity :
    BaseActivity<ActivityDotTransactionDetailBinding>() {
    private var txid: String = ""
    private var status: Int = 1
    /**
     * This scope is owned by the activity and cancelled in onDestroy, so a fetch still in flight
     * stops when the screen goes away.
     */
    private val loadScope = MainScope()

    private fun createAddressView(address: String): View {
        val itemView = View.inflate(this, 2131492976, null)
        itemView.findViewById<TextView>(R.id.textAddress).text = address
        return itemView
    }

    private fun loadTransaction() {
        val repo = DotTransactionRepository()
        loadScope.launch(Dispatchers.Main) {
            var usePending = false
            val pendingTx = TransactionState.findDotTx(txid)
            // The pending record is preferred only for a non-success status; otherwise the
            // repository is queried with the "address" extra, or an empty string when it is
            // missing.
            if (status != TxStatus.Success.status && pendingTx != null) {
                usePending = true
                // Both pending and fetched data are DotTxItem, so no conversion is needed before
                // binding.
                bindDetail(pendingTx)
                updateStatusView(pendingTx)
            }

            if (!usePending) {
                val result = repo.getTxDetail(txid, intent.getStringExtra("address") ?: "")
                if (result is O3Result.Success) {
                    bindDetail(result.data)
                    updateStatusView(result.data)
                }
                // On error only a dialog is shown, and the fields stay as they were.
                if (result is O3Result.Error) {
                    DialogUtils.showErrorCode(this@DotTransactionDetailActivity, result.errorCode)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    private fun bindDetail(detail: DotTxItem) {
        // There is exactly one sender and one destination, so no de-duplication is needed, unlike
        // in the Bitcoin screen.
        val addressFrom = listOf(detail.address)
        val addressTo = listOf(detail.destination)

        // The value is shown as stored, with no unit division; for example "1.50" is shown as "1.5
        // DOT".
        val amount = BigDecimal(detail.value)
        binding.amountText.text = "${amount.stripTrailingZeros().toPlainString()} DOT"

        // Clearing first keeps repeated binds from stacking rows.
        binding.layoutFrom.removeAllViews()
        binding.layoutTo.removeAllViews()

        // Seconds are scaled to milliseconds before formatting.
        binding.timeText.text = CommonUtils.formatTime(detail.block_time * 1000)
        binding.txidText.text = txid
        binding.txidText.setOnClickListener { copyTxid(it) }
        addressFrom.forEach {
            val itemView = createAddressView(it)
            binding.layoutFrom.addView(itemView)
            itemView?.setOnClickListener { v -> copyFromAddress(it, v) }
        }
        addressTo.forEach {
            val itemView = createAddressView(it)
            binding.layoutTo.addView(itemView)
            itemView?.setOnClickListener { v -> copyToAddress(it, v) }
        }
        binding.blockIndexText.text = detail.block_index.toString()
        // partial_fee is also shown without unit conversion, with trailing zeros stripped.
        binding.feeText.text = "${(BigDecimal(detail.partial_fee)).stripTrailingZeros().toPlainString()} DOT"
    }

    private fun copyTxid(view: View) {
        copyToClipboard(txid)
    }

    private fun copyFromAddress(address: String, view: View) {
        copyToClipboard(address)
    }

    private fun copyToAddress(address: String, view: View) {
        copyToClipboard(address)
    }

    /**
     * Three outcomes: status 1 with success true gets the success styling, status 1 with success
     * false gets the failure colors, background, icon and text, and any other status gets only the
     * pending text and icon.
     */
    private fun updateStatusView(txDetail: DotTxItem) {
        if (status == 1) {
            if (txDetail.success) {
                binding.statusText.setTextColor(ContextCompat.getColor(this, 2131099739))
                binding.amountText.setTextColor(ContextCompat.getColor(this, 2131099742))
                binding.statusLabel.setTextColor(ContextCompat.getColor(this, 2131099728))

                binding.statusLayout.background = ContextCompat.getDrawable(this, 2131231172)
                binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(this, 2131230996))

                binding.statusText.text = getString(2131886584)
            } else {
                binding.statusText.setTextColor(ContextCompat.getColor(this, 2131099716))
                binding.amountText.setTextColor(ContextCompat.getColor(this, 2131099716))
                binding.statusLayout.background = ContextCompat.getDrawable(this, 2131231164)
                binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(this, 2131230994))

                binding.statusText.text = getString(2131886585)
            }

        } else {
            binding.statusText.text = getString(2131886748)
            binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(this, 2131230992))
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openExplorer(view: View) {
        CommonUtils.openUrl(this, "https://polkadot.subscan.io/extrinsic/$txid?utm_source=O3Wallet")
    }

    override fun initView() {
        enableLightStatusBar()

        // A missing extra falls back to an empty string, so the lookups and the explorer link then
        // use an empty id.
        txid = intent.getStringExtra("txid") ?: ""
        status = intent.getIntExtra("status", TxStatus.Success.status)

        binding.titleText.text = "DOT ${getString(2131886198)}"

        // The click passes the view, which openExplorer ignores.
        binding.openExplorerButton.setOnClickListener { openExplorer(it) }

        loadTransaction()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * Cancel the load before the base teardown, so no coroutine binds views on a destroyed
     * activity.
     */
    override fun onDestroy() {
        loadScope.cancel()
        super.onDestroy()
    }
}
