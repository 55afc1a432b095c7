/*
 * Shows the detail page for one BSC transaction, identified by the txid passed in the launching
 * intent. initData reads the intent extras, then initPage picks a source for the detail. Settled
 * or untracked transactions are fetched through BscTransactionRepository, and other pending ones
 * are rebuilt from the record kept in TransactionState. Each detail then goes through renderDetail
 * (which fills the shared address lists and amount), renderStatus (which styles the header) and
 * initOperation (which reads those same fields to decide whether speed-up and cancel controls
 * appear), so renderDetail must run before initOperation.
 */
package com.o3.o3wallet.pages.transaction

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.BscTransactionRepository
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.components.DialogBscSpeedUp
import com.o3.o3wallet.components.DialogBscTransactionCancel
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.EthSpecific
import com.o3.o3wallet.models.EthTxDetail
import com.o3.o3wallet.models.EthVin
import com.o3.o3wallet.models.EthVout
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils

import java.math.BigDecimal
import java.math.BigInteger

import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.web3j.crypto.Keys

class BscTransactionDetailActivity : BaseActivity<androidx.viewbinding.ViewBinding>() {
    private var txid = ""
    private var contract = ""
    private var symbol = ""
    private var revoker = 1
    /**
     * Set from the intent in initData. Both renderStatus and initOperation branch on this value,
     * not on any status inside the fetched detail.
     */
    private var status = 1
    /**
     * Filled and deduplicated by renderDetail. initOperation treats element 0 of this list as the
     * sender and element 0 of toAddresses as the speed-up recipient.
     */
    private var fromAddresses = arrayListOf<String>()
    private var toAddresses = arrayListOf<String>()
    /**
     * Starts at zero. In token mode renderDetail adds each matching transfer onto it; otherwise it
     * is replaced by the transaction's native value.
     */
    private var amount: BigDecimal = BigDecimal.ZERO
    /**
     * These views are resolved lazily on first use, which happens only after the layout from
     * getLayoutResId is in place.
     */
    private val txDetailAmountTV by lazy { findViewById<TextView>(R.id.txDetailAmountTV) }
    private val blockTxDetailFromBoxLL by lazy { findViewById<LinearLayout>(R.id.blockTxDetailFromBoxLL) }
    private val blockTxDetailSendBoxLL by lazy { findViewById<LinearLayout>(R.id.blockTxDetailSendBoxLL) }
    private val blockTxDetailHashTV by lazy { findViewById<TextView>(R.id.blockTxDetailHashTV) }
    private val txDetailStatusIV by lazy { findViewById<ImageView>(R.id.txDetailStatusIV) }
    private val txDetailStatusTV by lazy { findViewById<TextView>(R.id.txDetailStatusTV) }
    private val txDetailAmountBg by lazy { findViewById<LinearLayout>(R.id.txDetailAmountBg) }
    private val txDetailOperatingLL by lazy { findViewById<LinearLayout>(R.id.txDetailOperatingLL) }
    private val txDetailSpeedUpTV by lazy { findViewById<TextView>(R.id.txDetailSpeedUpTV) }
    private val txDetailCancelTV by lazy { findViewById<TextView>(R.id.txDetailCancelTV) }

    override fun getLayoutResId(): Int {
        return R.layout.activity_block_transaction_detail
    }

    /**
     * Inflated with no parent, so the caller must add the returned row to a container itself.
     */
    private fun createAddressView(address: String): View {
        val addressView: View = View.inflate(this, R.layout.layout_address_item, null)
        val addressLabelTV = addressView.findViewById<TextView>(R.id.addressLabelTV)
        addressLabelTV.text = address
        return addressView
    }

    override fun initData() {
        // A missing txid extra throws here. The other extras fall back: an empty contract selects
        // native-coin mode, and status defaults to Success.
        txid = intent.getStringExtra("txid")!!
        contract = intent.getStringExtra("contract") ?: ""
        symbol = intent.getStringExtra("symbol") ?: ""
        revoker = intent.getIntExtra("revoker", -1)
        status = intent.getIntExtra("status", TxStatus.Success.status)
        // The see-more link opens the block explorer page for this txid.
        findViewById<TextView>(R.id.blockTxDetailSeeMoreTV).setOnClickListener {
            CommonUtils.openUrl(this, "https://bscscan.com/tx/$txid?utm_source=ExampleApp")
        }
        initPage()
    }

    private fun initPage() {
        val ethRepo = BscTransactionRepository()
        // Runs on the main dispatcher so the render steps can touch views; only the repository and
        // nonce calls suspend.
        lifecycleScope.launch(Dispatchers.Main) {
            // 当交易状态为进行中， 优先从state里面获取出来。
            val repoTxDetail = TransactionState.findEthTx(contract, txid, AppPreferences.walletType)
            // The network is skipped only when status is neither Failed nor Success and
            // TransactionState has a record. Any other case fetches the detail remotely.
            if (status == TxStatus.Failed.status || status == TxStatus.Success.status || (repoTxDetail == null)) {
                ethRepo.getTxDetail(txid).let { result ->
                    if (result is O3Result.Success) {
                        val txDetail = result.data
                        renderDetail(txDetail)
                        renderStatus(txDetail)
                        initOperation(txDetail)
                    }
                    // On error only the error-code dialog is shown, and the page fields stay
                    // empty.
                    if (result is O3Result.Error) {
                        DialogUtils.showErrorCode(this@BscTransactionDetailActivity, result.errorCode)
                    }
                }
            } else {
                // Builds an EthTxDetail shaped like a fetched one. Slots the tracked record cannot
                // supply get an empty string or -1. Its single token transfer, sender and
                // recipient each become one-element lists.
                val specific = EthSpecific(gas_limit = repoTxDetail.gas_limit, gas_price = repoTxDetail.gas_price, gas_used = repoTxDetail.gas_used, nonce = repoTxDetail.nonce, status = repoTxDetail.status)
                val txDetail = EthTxDetail(
                        "", -1, repoTxDetail.block_time, -1,
                        specific, repoTxDetail.fees, arrayListOf(repoTxDetail.token_transfers!!), repoTxDetail.txid, repoTxDetail.value,
                        arrayListOf(EthVin(repoTxDetail.from)), arrayListOf(EthVout(repoTxDetail.to))
                )
                renderDetail(txDetail)
                renderStatus(txDetail)
                initOperation(txDetail)
            }
        }
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    private fun renderDetail(txDetail: EthTxDetail) {
        // The viewed address comes from the intent if present, else it is the checksummed chosen
        // wallet address.
        val address = intent.getStringExtra("address")
                ?: Keys.toChecksumAddress(AppPreferences.chosenAddress)
        // Token mode counts only transfers of this contract that touch the viewed address.
        // Example: sending 5 and receiving 2 gives an amount of -3. A self-transfer of 4 is
        // subtracted and then added, netting 0.
        if (contract.isNotEmpty()) {
            txDetail.token_transfers?.filter {
                CommonUtils.isSameAddress(it.from, address) || CommonUtils.isSameAddress(it.to, address)
            }?.forEach {
                if (it.token == contract) {
                    fromAddresses.add(it.from)
                    toAddresses.add(it.to)
                    if (CommonUtils.isSameAddress(it.from, address)) {
                        amount = amount.subtract(BigDecimal(it.value))
                    }
                    if (CommonUtils.isSameAddress(it.to, address)) {
                        amount = amount.add(BigDecimal(it.value))
                    }
                }
            }
        } else {
            // Native mode lists every vin and vout address and shows the transaction's own value
            // without any filtering.
            txDetail.vin.forEach {
                it.addresses.forEach { from ->
                    fromAddresses.add(from)
                }
            }
            txDetail.vout.forEach {
                it.addresses.forEach { to ->
                    toAddresses.add(to)
                }
            }
            amount = BigDecimal(txDetail.value)
        }
        // distinct keeps first-occurrence order, so index 0 is still the first address collected.
        fromAddresses = ArrayList(fromAddresses.distinct())
        toAddresses = ArrayList(toAddresses.distinct())
        // Trailing zeros are stripped and plain notation is kept. For example, 1.500 shows as
        // "1.5", and 100 stays "100" instead of "1E+2".
        txDetailAmountTV.text = "${amount.stripTrailingZeros().toPlainString()} $symbol"
        // Both containers are cleared so re-rendering does not stack duplicate rows.
        blockTxDetailFromBoxLL.removeAllViews()
        blockTxDetailSendBoxLL.removeAllViews()
        // block_time is multiplied by 1000 before formatting; for example, 1600000000 becomes
        // 1600000000000.
        findViewById<TextView>(R.id.blockTxDetailTimeTV).text = CommonUtils.formatTime(txDetail.block_time * 1000)
        blockTxDetailHashTV.text = txid
        blockTxDetailHashTV.setOnClickListener {
            copyToClipboard(txid)
        }
        for (from in fromAddresses) {
            val addressView = createAddressView(from)
            blockTxDetailFromBoxLL.addView(addressView)
            addressView.setOnClickListener {
                copyToClipboard(from)
            }
        }
        for (to in toAddresses) {
            val addressView = createAddressView(to)
            blockTxDetailSendBoxLL.addView(addressView)
            addressView.setOnClickListener {
                copyToClipboard(to)
            }
        }
        findViewById<TextView>(R.id.blockTxDetailIndexTV).text = txDetail.block_height.toString()
        findViewById<TextView>(R.id.blockTxDetailNetFeeV).text = "${txDetail.fees} ${ChainEnum.BSC.assetName}"
        // The gas price is shown exactly as stored, with a Gwei label.
        findViewById<TextView>(R.id.blockTxDetailSysFeeV).text = "${txDetail.ethereum_specific.gas_price}  Gwei"
    }

    /**
     * Only status picks the colors and icon. txDetail is read just to choose between operation and
     * send wording.
     */
    private fun renderStatus(txDetail: EthTxDetail) {
        txDetailStatusIV.visibility = View.VISIBLE
        when (status) {
            TxStatus.Failed.status -> {
                txDetailStatusTV.setTextColor(ContextCompat.getColor(this, R.color.error))
                txDetailAmountTV.setTextColor(ContextCompat.getColor(this, R.color.error))
                txDetailAmountBg.background = ContextCompat.getDrawable(this, R.drawable.butler_background_tx_failed)
                txDetailStatusIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_tx_failed))
                // A failed transaction counts as an operation only if its value is "0", no
                // contract is set and it has no token transfers. The Success branch below does not
                // check token transfers.
                if (txDetail.value == "0" && contract.isEmpty() && txDetail.token_transfers.isNullOrEmpty()) {
                    txDetailStatusTV.text = getString(R.string.tx_failed_operation)
                } else {
                    txDetailStatusTV.text = getString(R.string.tx_failed_send)
                }
            }
            TxStatus.Success.status -> {
                txDetailStatusTV.setTextColor(ContextCompat.getColor(this, R.color.success))
                txDetailAmountTV.setTextColor(ContextCompat.getColor(this, R.color.text3))
                findViewById<TextView>(R.id.txDetailAmountLabelTV).setTextColor(ContextCompat.getColor(this, R.color.a06))
                txDetailAmountBg.background = ContextCompat.getDrawable(this, R.drawable.butler_background_tx_success)
                txDetailStatusIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_tx_succeed))
                if (txDetail.value == "0" && contract.isEmpty()) {
                    txDetailStatusTV.text = getString(R.string.tx_succeed_operation)
                } else {
                    txDetailStatusTV.text = getString(R.string.tx_succeed_send)
                }
            }
            TxStatus.Canceling.status -> {
                txDetailStatusTV.text = getString(R.string.tx_cancel)
                txDetailStatusIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_processing))
            }
            TxStatus.SpeedUpCanceling.status -> {
                txDetailStatusTV.text = getString(R.string.tx_status_speedup_cancel)
                txDetailStatusIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_processing))
            }
            TxStatus.Confirming.status -> {
                txDetailStatusTV.text = getString(R.string.tx_in_confirmation)
                txDetailStatusIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_confirming))
            }
            // While accelerating, the static icon is hidden and the Lottie animation view is shown
            // in its place.
            TxStatus.Accelerating.status -> {
                txDetailStatusTV.text = getString(R.string.tx_status_speeding)
                txDetailStatusIV.visibility = View.GONE
                findViewById<LottieAnimationView>(R.id.txDetailStatusLAV).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replacing the stored intent means later getIntent reads, such as the address extra in
     * renderDetail, see the new extras. initData is not re-run here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * The wallet's latest transaction count is read on the IO dispatcher. If that call fails,
     * nextNonce stays -1, so no nonce comparison below can match a real nonce.
     */
    private suspend fun initOperation(txDetail: EthTxDetail) {
        // Speed-up Cancel
        val nextNonceResult = withContext(Dispatchers.IO) {
            EthRepository().ethGetTransactionLatestCount(AppPreferences.chosenAddress, ChainEnum.BSC.name)
        }
        var nextNonce = BigInteger("-1")
        if (nextNonceResult is O3Result.Success) {
            nextNonce = nextNonceResult.data
        }
        // Statuses 0 and 1 return before any control is touched, so the operating row keeps its
        // layout-defined visibility.
        when (status) {
            0, 1 -> {
                return
            }
        }
        // The lowercased sender is compared to AppPreferences.chosenAddress as is, so a match requires
        // that value to be lowercase.
        if (fromAddresses.size <= 0 || toAddresses.size <= 0 || fromAddresses[0].toLowerCase() != AppPreferences.chosenAddress) return

        // The speed-up control stays only when this transaction's nonce equals the fetched count,
        // and in that case the background view is shown too.
        txDetailOperatingLL.visibility = View.VISIBLE
        if (txDetail.ethereum_specific.nonce == nextNonce.toLong()) {
            findViewById<View>(R.id.txDetailOperatingBgV).visibility = View.VISIBLE
        } else {
            txDetailSpeedUpTV.visibility = View.GONE
        }
        // For a native self-send of zero amount, cancel is hidden. If the nonce also differs,
        // speed-up was already hidden above, so the whole row is hidden.
        if (contract.isEmpty() && fromAddresses[0].toLowerCase() == AppPreferences.chosenAddress && toAddresses[0].toLowerCase() == AppPreferences.chosenAddress && amount == BigDecimal.ZERO) {
            txDetailCancelTV.visibility = View.GONE
            if (txDetail.ethereum_specific.nonce != nextNonce.toLong()) {
                txDetailOperatingLL.visibility = View.GONE
            }
        }
        // The dialog gets the old txid, gas price and nonce. A null result is ignored, true shows
        // a toast and closes the page, and false shows an operation-failed error.
        txDetailCancelTV.setOnClickListener {
            DialogBscTransactionCancel.show(manager = supportFragmentManager, contract = contract, beforeTxid = txDetail.txid, before = txDetail.ethereum_specific.gas_price, nonce = txDetail.ethereum_specific.nonce) { success ->
                if (success != null) {
                    if (success) {
                        DialogUtils.showResToast(this, R.string.cancel_transaction_submited)
                        finish()
                    } else {
                        DialogUtils.showErrorCode(this, ErrorEnum.ErrorOperationFailed.code)
                    }
                }
            }
        }

        // Speed-up also passes the first recipient and the amount as a plain string. Any throwable
        // raised while opening the dialog is reported as an operation-failed error.
        txDetailSpeedUpTV.setOnClickListener {
            try {
                DialogBscSpeedUp.show(manager = supportFragmentManager, beforeTxid = txDetail.txid, before = txDetail.ethereum_specific.gas_price, nonce = txDetail.ethereum_specific.nonce,
                        to = toAddresses[0], amount = amount.stripTrailingZeros().toPlainString(), contract = contract) { success ->
                    if (success != null) {
                        if (success) {
                            DialogUtils.showResToast(this, R.string.cancel_transaction_submited)
                            finish()
                        } else {
                            DialogUtils.showErrorCode(this, ErrorEnum.ErrorOperationFailed.code)
                        }
                    }
                }
            } catch (t: Throwable) {
                DialogUtils.showErrorCode(this, ErrorEnum.ErrorOperationFailed.code)
            }
        }
    }

}
