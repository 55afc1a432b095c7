/*
 * Shows the details of one Bitcoin transaction, identified by the "txid" intent extra. initView
 * reads txid and status, wires the explorer button and then calls loadTransaction. loadTransaction
 * binds a locally tracked pending record when there is one, and otherwise fetches the detail from
 * the repository. Either source goes through bindDetail, which fills the text fields and rebuilds
 * the address rows, and then through updateStatusView, which styles the header by status. The txid
 * and status fields are set in initView and read by every later step.
 */
package com.o3.o3wallet.pages.transaction

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.o3.o3wallet.R
import com.o3.o3wallet.api.repository.BtcTransactionRepository
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.databinding.ActivityBtcTransactionDetailBinding
import com.o3.o3wallet.models.BtcTxDetail
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class BtcTransactionDetailActivity :
    BaseActivity<ActivityBtcTransactionDetailBinding>() {
    /**
     * Set in initView before loadTransaction runs; the copy and explorer actions read it later.
     */
    private var txid: String = ""
    /**
     * Status code taken from the intent; updateStatusView treats only the value 1 as the confirmed
     * case.
     */
    private var status: Int = 1

    /**
     * Each call inflates a fresh row, so one row per address can be added to either list layout.
     */
    private fun createAddressView(address: String): View {
        val itemView = View.inflate(this, 2131492976, null)
        itemView.findViewById<TextView>(R.id.textAddress).text = address
        return itemView
    }

    private fun loadTransaction() {
        val repo = BtcTransactionRepository()
        if (intent.getStringExtra("address") == null) {
            AppPreferences.chosenAddress
        }
        // lifecycleScope on Main keeps the suspend repository call tied to the activity lifecycle
        // and runs the view updates on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            var usePending = false
            val pendingTx = TransactionState.findBtcTx(txid)
            // The pending record is used only when the caller marked the transaction as not
            // successful and TransactionState still holds it; with a success status the detail is
            // always fetched, even if a pending record exists.
            if (status != TxStatus.Success.status && pendingTx != null) {
                usePending = true
                // Only the pending path hides this layout; the fetched path leaves its visibility
                // as it is.
                binding.layoutSecond.visibility = View.GONE
                // Copies the pending record field by field into a BtcTxDetail, so bindDetail
                // handles both sources the same way.
                bindDetail(BtcTxDetail(
                    pendingTx.txid,
                    pendingTx.from,
                    pendingTx.to,
                    pendingTx.value,
                    pendingTx.block_height,
                    pendingTx.block_time,
                    pendingTx.confirmations,
                    pendingTx.fees
                ))
                updateStatusView()
            }

            // This flag ensures only one of the two sources binds the view.
            if (!usePending) {
                val result = repo.getTxDetail(txid, intent.getStringExtra("address") ?: "")
                // A result that is neither Success nor Error leaves the screen unfilled and shows
                // no dialog.
                if (result is O3Result.Success) {
                    bindDetail(result.data)
                    updateStatusView()
                }
                if (result is O3Result.Error) {
                    DialogUtils.showErrorCode(this@BtcTransactionDetailActivity, result.errorCode)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    private fun bindDetail(detail: BtcTxDetail) {
        // Duplicates are kept here and removed only when the rows are built.
        val addressFrom = ArrayList<String>()
        val addressTo = ArrayList<String>()
        var amount = BigDecimal.ZERO
        detail.from.forEach { from ->
            addressFrom.add(from)
        }
        detail.to.forEach {
            addressTo.add(it)
        }

        // satoshi -> BTC
        amount = BigDecimal(detail.value).divide(BigDecimal("100000000"))
        // For example, a value of 150000 satoshi becomes 0.0015; toPlainString keeps it from
        // printing as 1.5E-3.
        binding.textEighth.text = "${amount.stripTrailingZeros().toPlainString()} BTC"

        // Clearing first stops a second bind from appending duplicate rows.
        binding.layoutFirst.removeAllViews()
        binding.layoutThird.removeAllViews()

        // block_time is multiplied by 1000, so it is treated as seconds and passed to formatTime
        // as milliseconds.
        binding.textFifth.text = CommonUtils.formatTime(detail.block_time * 1000)
        binding.textFirst.text = txid
        binding.textFirst.setOnClickListener { copyTxid(it) }
        // distinct keeps the first occurrence in order, so an address used by several inputs shows
        // only once.
        addressFrom.distinct().forEach {
            val itemView = createAddressView(it)
            binding.layoutFirst.addView(itemView)
            itemView?.setOnClickListener { v -> copyFromAddress(it, v) }
        }
        addressTo.distinct().forEach {
            val itemView = createAddressView(it)
            binding.layoutThird.addView(itemView)
            itemView?.setOnClickListener { v -> copyToAddress(it, v) }
        }
        binding.textSecond.text = detail.block_height.toString()
        // The fee uses the same satoshi conversion, so 2250 is shown as "0.0000225 BTC".
        binding.textThird.text = "${(BigDecimal(detail.fees)).divide(BigDecimal("100000000")).stripTrailingZeros().toPlainString()} BTC"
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
     * Only status 1 gets the confirmed colors, background and icon; any other value swaps just the
     * text and the icon.
     */
    private fun updateStatusView() {
        if (status == 1) {
            binding.textNinth.setTextColor(ContextCompat.getColor(this, 2131099739))
            binding.textEighth.setTextColor(ContextCompat.getColor(this, 2131099742))
            binding.textSeventh.setTextColor(ContextCompat.getColor(this, 2131099728))

            binding.layoutFourth.background = ContextCompat.getDrawable(this, 2131231172)
            binding.iconView.setImageDrawable(ContextCompat.getDrawable(this, 2131230996))

            binding.textNinth.text = getString(2131886584)
        } else {
            binding.textNinth.text = getString(2131886748)
            binding.iconView.setImageDrawable(ContextCompat.getDrawable(this, 2131230992))
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openExplorer(view: View) {
        // Opens the explorer page for the current txid.
        CommonUtils.openUrl(this, "https://blockchair.com/bitcoin/transaction/$txid?utm_source=O3Wallet")
    }

    override fun initView() {
        enableLightStatusBar()

        // Read before loading, because loadTransaction and bindDetail both depend on it.
        txid = intent.getStringExtra("txid")!!
        status = intent.getIntExtra("status", TxStatus.Success.status)

        binding.textSixth.text = "BTC ${getString(2131886198)}"

        binding.textFourth.setOnClickListener { openExplorer(it) }

        loadTransaction()
    }

    /**
     * Only replaces the stored intent: txid and status are not re-read, but loadTransaction reads
     * "address" from whichever intent is current.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }
}
