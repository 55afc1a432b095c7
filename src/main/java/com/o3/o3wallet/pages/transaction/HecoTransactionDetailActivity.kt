/*
 * Shows the detail of one HECO transaction and, for the user's own pending transactions, offers
 * cancel and speed-up. initData reads the txid, contract, symbol and status extras and then calls
 * initPage. initPage builds an EthTxDetail either from the locally stored pending record or from
 * HecoTransactionRepository. It then calls renderDetail, renderStatus and initOperation in that
 * order. renderDetail fills fromAddresses, toAddresses and amount, which initOperation reads
 * later, so the order must be kept.
 */
package com.o3.o3wallet.pages.transaction

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.HecoTransactionRepository
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.components.DialogHecoSpeedUp
import com.o3.o3wallet.components.DialogHecoTransactionCancel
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.web3j.crypto.Keys

/**
 * Views are looked up with findViewById against the layout from getLayoutResId, not through the
 * generic ViewBinding.
 */
class HecoTransactionDetailActivity : BaseActivity<androidx.viewbinding.ViewBinding>() {
    /**
     * Overwritten in initData from the "revoker" extra, which defaults to -1 when it is absent.
     */
    private var revoker: Int = 1
    /**
     * Comes from the intent and defaults to the Success value. It decides where initPage loads
     * from, which branch renderStatus takes, and whether initOperation shows actions.
     */
    private var status: Int = 1
    private var txid: String = ""
    /**
     * An empty value means a native-coin transaction. A non-empty value makes renderDetail use
     * only token transfers whose token equals this contract.
     */
    private var contract: String = ""
    private var symbol: String = ""
    /**
     * Filled and de-duplicated by renderDetail. initOperation reads element 0 of this list and of
     * toAddresses, so it relies on renderDetail having run first.
     */
    private var fromAddresses: ArrayList<String> = ArrayList()
    private var toAddresses: ArrayList<String> = ArrayList()
    /**
     * The net change for the viewed address. For tokens, outgoing transfers subtract and incoming
     * ones add: receiving 5 and sending 2 gives 3. For native coin it is the whole value.
     */
    private var amount: BigDecimal = BigDecimal.ZERO
    /**
     * Holds the GlobalScope load so that onDestroy can cancel it, because GlobalScope is not bound
     * to the activity's lifecycle.
     */
    private var loadJob: Job? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_block_transaction_detail
    }

    override fun initData() {
        // The !! throws NullPointerException when no "txid" extra is passed, so every caller must
        // supply one.
        txid = intent.getStringExtra("txid")!!
        contract = intent.getStringExtra("contract") ?: ""
        symbol = intent.getStringExtra("symbol") ?: ""
        revoker = intent.getIntExtra("revoker", -1)
        status = intent.getIntExtra("status", TxStatus.Success.status)

        // Opens the transaction's page on the chain explorer for the current txid.
        findViewById<TextView>(R.id.blockTxDetailSeeMoreTV).setOnClickListener {
            CommonUtils.openUrl(
                    this,
                    "https://hecoinfo.com/tx/${txid}?utm_source=O3Wallet"
            )
        }

        // Called only after all fields are set, because the coroutine reads contract, txid and
        // status.
        initPage()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only replaces what getIntent returns. The fields set in initData are not re-read here,
        // but later intent reads, such as the "address" extra in renderDetail, see the new intent.
        setIntent(intent)
    }

    override fun onDestroy() {
        loadJob?.cancel()
        super.onDestroy()
    }

    private fun initPage() {
        var ethRepository = HecoTransactionRepository()
        // Runs on Main so the render methods can update views directly. initOperation moves its
        // own network call to IO.
        loadJob = GlobalScope.launch(Dispatchers.Main) {
            // Returns null when no local record matches this contract, txid and wallet type. A
            // null result forces a remote load even for pending statuses.
            var pendingTx = TransactionState.findEthTx(contract, txid, AppPreferences.walletType)
            //Finished or not stored locally: load the detail from the repository
            if (status == TxStatus.Failed.status || status == TxStatus.Success.status || pendingTx == null) {
                // A Success result is cast to EthTxDetail and rendered. An Error result shows its
                // code. Any other result type leaves the screen unfilled.
                var result = ethRepository.getTxDetail(txid)
                if (result is O3Result.Success) {
                    var data = result.data as EthTxDetail
                    renderDetail(data)
                    renderStatus(data)
                    initOperation(data)
                }
                if (result is O3Result.Error) {
                    DialogUtils.showErrorCode(this@HecoTransactionDetailActivity, result.errorCode)
                }
            } else {
                //Pending tx stored locally: build the detail from it
                var pendingTransaction = EthTxDetail(
                        "",
                        -1L,
                        pendingTx.block_time,
                        -1L,
                        EthSpecific(
                                gas_limit = pendingTx.gas_limit,
                                gas_price = pendingTx.gas_price,
                                gas_used = pendingTx.gas_used,
                                nonce = pendingTx.nonce,
                                status = pendingTx.status
                        ),
                        pendingTx.fees,
                        arrayListOf(pendingTx.token_transfers!!),
                        pendingTx.txid,
                        pendingTx.value,
                        arrayListOf(
                                EthVin(
                                        addresses = pendingTx.from
                                )
                        ),
                        arrayListOf(
                                EthVout(
                                        addresses = pendingTx.to
                                )
                        )
                )

                // Uses the same call order as the remote path, because initOperation depends on
                // the lists and amount that renderDetail sets.
                renderDetail(pendingTransaction)
                renderStatus(pendingTransaction)
                initOperation(pendingTransaction)
            }
        }


    }

    @SuppressLint("SetTextI18n", "ResourceType")
    private fun renderDetail(data: EthTxDetail): Unit {
        // Uses the "address" extra when it is present; otherwise it uses the checksum form of the
        // chosen wallet address.
        var currentAddress = intent.getStringExtra("address")
                ?: Keys.toChecksumAddress(AppPreferences.chosenAddress)
        if (contract.isNotEmpty()) {
            // Keeps only transfers in which the current address is the sender or the recipient, as
            // judged by CommonUtils.isSameAddress.
            var transactions = data.token_transfers?.filter { transfer ->
                CommonUtils.isSameAddress(transfer.from, currentAddress) || CommonUtils.isSameAddress(transfer.to, currentAddress)
            }
            transactions?.forEach { transaction ->
                if (transaction.token == contract) {
                    fromAddresses.add(transaction.from)
                    toAddresses.add(transaction.to)

                    // A self-transfer hits both checks. Sending 10 to itself gives -10 then +10,
                    // which is a net 0.
                    if (CommonUtils.isSameAddress(transaction.from, currentAddress)) {
                        amount = amount.subtract(BigDecimal(transaction.value))
                    }
                    if (CommonUtils.isSameAddress(transaction.to, currentAddress)) {
                        amount = amount.add(BigDecimal(transaction.value))
                    }
                }
            }
        } else {
            // Every address of every vin counts as a sender, and every address of every vout as a
            // recipient.
            data.vin.forEach { it ->
                it.addresses.forEach {
                    fromAddresses.add(it)
                }
            }
            data.vout.forEach { it ->
                it.addresses.forEach {
                    toAddresses.add(it)
                }
            }
            // The value string is parsed as a BigDecimal. A non-numeric string throws
            // NumberFormatException.
            amount = BigDecimal(data.value)
        }

        // distinct keeps the first occurrence of each address, so element 0 stays the first
        // address added.
        fromAddresses = ArrayList(fromAddresses.distinct())
        toAddresses = ArrayList(toAddresses.distinct())

        // Formats the amount so that 1.500 shows as "1.5" and 1E+3 shows as "1000".
        findViewById<TextView>(R.id.txDetailAmountTV).text = "${amount.stripTrailingZeros().toPlainString()} ${symbol}"

        // Clears rows from any earlier render before adding new ones.
        findViewById<LinearLayout>(R.id.blockTxDetailFromBoxLL).removeAllViews()
        findViewById<LinearLayout>(R.id.blockTxDetailSendBoxLL).removeAllViews()

        // Multiplies block_time by 1000 before formatting, which treats it as seconds.
        findViewById<TextView>(R.id.blockTxDetailTimeTV).text = CommonUtils.formatTime((data.block_time * 1000))
        findViewById<TextView>(R.id.blockTxDetailHashTV).text = txid
        // Tapping the hash copies the txid.
        findViewById<TextView>(R.id.blockTxDetailHashTV).setOnClickListener {
            copyToClipboard(txid)
        }

        //Sending from's Address
        fromAddresses.forEach {
            // Each address gets its own inflated row, and tapping the row copies that address.
            createAddressRow(it).run {
                findViewById<LinearLayout>(R.id.blockTxDetailFromBoxLL).addView(this)
                setOnClickListener(FromAddressClickListener(it, this@HecoTransactionDetailActivity))
            }
        }

        //Sending to's Address
        toAddresses.forEach {
            createAddressRow(it).run {
                findViewById<LinearLayout>(R.id.blockTxDetailSendBoxLL).addView(this)
                setOnClickListener(ToAddressClickListener(it, this@HecoTransactionDetailActivity))
            }
        }
        findViewById<TextView>(R.id.blockTxDetailIndexTV).text = "${data.block_height}"
        // The fee and gas price are shown as stored, with unit suffixes added and no conversion.
        findViewById<TextView>(R.id.blockTxDetailNetFeeV).text = "${data.fees} HT"
        findViewById<TextView>(R.id.blockTxDetailSysFeeV).text = "${data.ethereum_specific.gas_price}  Gwei"
    }

    private fun renderStatus(data: EthTxDetail) {
        // Made visible first. The Accelerating branch hides it again and shows the Lottie
        // animation instead. Status values not matched here leave the layout's defaults in place.
        findViewById<ImageView>(R.id.txDetailStatusIV).visibility = View.VISIBLE
        when {
            status == TxStatus.Canceling.status -> {
                findViewById<TextView>(R.id.txDetailStatusTV).text = getString(R.string.str_canceling)
                findViewById<ImageView>(R.id.txDetailStatusIV).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transaction_status_processing))
            }
            status == TxStatus.SpeedUpCanceling.status -> {
                findViewById<TextView>(R.id.txDetailStatusTV).text = getString(R.string.str_transaction_status_canceled)
                findViewById<ImageView>(R.id.txDetailStatusIV).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transaction_status_processing))
            }
            status == TxStatus.Confirming.status -> {
                findViewById<TextView>(R.id.txDetailStatusTV).text = getString(R.string.str_confiming)
                findViewById<ImageView>(R.id.txDetailStatusIV).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transaction_status_waiting))
            }
            status == TxStatus.Accelerating.status -> {
                findViewById<TextView>(R.id.txDetailStatusTV).text = getString(R.string.str_accelerating)
                findViewById<ImageView>(R.id.txDetailStatusIV).visibility = View.GONE
                findViewById<LottieAnimationView>(R.id.txDetailStatusLAV).visibility = View.VISIBLE
            }
            status == TxStatus.Failed.status -> {
                findViewById<TextView>(R.id.txDetailStatusTV).setTextColor(ContextCompat.getColor(this, R.color.colorFailed))
                findViewById<TextView>(R.id.txDetailAmountTV).setTextColor(ContextCompat.getColor(this, R.color.colorFailed))
                findViewById<LinearLayout>(R.id.txDetailAmountBg).background = ContextCompat.getDrawable(this, R.drawable.bg_rect_transaction_fail)
                findViewById<ImageView>(R.id.txDetailStatusIV).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transaction_status_failed))
                // A failure with value "0", no contract and no token transfers reads as a
                // contract-call failure. Anything else, for example value "0" with one token
                // transfer, reads as a transfer failure.
                if (data.value == "0" && contract.isEmpty() && data.token_transfers.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.txDetailStatusTV).text = getString(R.string.str_transaction_contract_fail)
                } else {
                    findViewById<TextView>(R.id.txDetailStatusTV).text = getString(R.string.str_transaction_transfer_fail)
                }

            }
            status == TxStatus.Success.status -> {
                findViewById<TextView>(R.id.txDetailStatusTV).setTextColor(ContextCompat.getColor(this, R.color.colorSuccess))
                findViewById<TextView>(R.id.txDetailAmountTV).setTextColor(ContextCompat.getColor(this, R.color.colorSuccessAmount))
                findViewById<TextView>(R.id.txDetailAmountLabelTV).setTextColor(ContextCompat.getColor(this, R.color.colorSuccessLabel))
                findViewById<LinearLayout>(R.id.txDetailAmountBg).background = ContextCompat.getDrawable(this, R.drawable.bg_rect_transaction_success)
                findViewById<ImageView>(R.id.txDetailStatusIV).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transaction_status_success))
                // Unlike the failure branch, this check ignores token transfers. A zero native
                // value with no contract reads as a contract success even when transfers exist.
                if (data.value == "0" && contract.isEmpty()) {
                    findViewById<TextView>(R.id.txDetailStatusTV).text = getString(R.string.str_transaction_contract_success)
                } else {
                    findViewById<TextView>(R.id.txDetailStatusTV).text = getString(R.string.str_transaction_transfer_success)
                }
            }
        }
    }

    private suspend fun initOperation(data: EthTxDetail) {
        // Fetches the latest transaction count for the chosen address on IO. This happens before
        // the status check, so it also runs for statuses 0 and 1.
        var latestNonceWas = withContext(Dispatchers.IO) {
            EthRepository().ethGetTransactionLatestCount(AppPreferences.chosenAddress, ChainEnum.HECO.name)
        }
        var latestNonce = BigInteger("-1")
        // If the fetch fails, latestNonce stays -1, so the nonce match below fails for any
        // non-negative nonce and speed-up is hidden.
        if (latestNonceWas is O3Result.Success) {
            latestNonce = latestNonceWas.data as BigInteger
        }
        // No cancel or speed-up for status 0 and 1
        if (status == 0 || status == 1) {
            return
        }

        // Actions appear only when the first sender, lower-cased, equals chosenAddress.
        // chosenAddress is compared as stored, so it must already be lower case to match.
        if (fromAddresses.size > 0 && toAddresses.size > 0
                && fromAddresses[0].lowercase() == AppPreferences.chosenAddress) {
            findViewById<LinearLayout>(R.id.txDetailOperatingLL).visibility = View.VISIBLE
            // A nonce equal to the latest count also shows the operation background. Otherwise
            // only speed-up is hidden and cancel stays.
            if (data.ethereum_specific.nonce == latestNonce.toLong()) {
                findViewById<LinearLayout>(R.id.txDetailOperatingLL).visibility = View.VISIBLE
                findViewById<View>(R.id.txDetailOperatingBgV).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.txDetailSpeedUpTV).visibility = View.GONE
            }

            // Handles a zero-amount native transfer from and to the chosen address: cancel is
            // hidden, and if the nonce also differs, the whole row is hidden. The == check uses
            // BigDecimal.equals, so 0.00 does not equal ZERO.
            if (contract.isEmpty()
                    && fromAddresses[0].lowercase() == AppPreferences.chosenAddress
                    && toAddresses[0].lowercase() == AppPreferences.chosenAddress
                    && amount == BigDecimal.ZERO) {
                findViewById<TextView>(R.id.txDetailCancelTV).visibility = View.GONE
                if (data.ethereum_specific.nonce != latestNonce.toLong()) {
                    findViewById<LinearLayout>(R.id.txDetailOperatingLL).visibility = View.GONE
                }
            }

            // The dialog gets the contract, txid, gas price and nonce. A null result does nothing,
            // true shows a toast and closes the screen, and false shows an operation-failed error.
            findViewById<TextView>(R.id.txDetailCancelTV).setOnClickListener {
                DialogHecoTransactionCancel.show(supportFragmentManager,
                        contract,
                        data.txid,
                        data.ethereum_specific.gas_price,
                        data.ethereum_specific.nonce) { isSuccess ->
                    isSuccess?.let {
                        if (it) {
                            DialogUtils.showResToast(this, R.string.str_hex_result_cancelling)
                            finish()
                        } else {
                            DialogUtils.showErrorCode(this, ErrorEnum.ErrorOperationFailed.code)
                        }
                    }
                }
            }

            // Passes the first recipient and the plain-string amount. The try only covers opening
            // the dialog, because the callback runs later, outside it.
            findViewById<TextView>(R.id.txDetailSpeedUpTV).setOnClickListener {
                try {
                    DialogHecoSpeedUp.show(supportFragmentManager,
                            data.txid,
                            data.ethereum_specific.gas_price,
                            data.ethereum_specific.nonce,
                            toAddresses[0],
                            amount.stripTrailingZeros().toPlainString(),
                            contract) { isSuccess ->
                        isSuccess?.let {
                            if (it) {
                                DialogUtils.showResToast(this, R.string.str_hex_result_cancelling)
                                finish()
                            } else {
                                DialogUtils.showErrorCode(this, ErrorEnum.ErrorOperationFailed.code)
                            }
                        }
                    }
                } catch (ex: Throwable) {
                    DialogUtils.showErrorCode(this, ErrorEnum.ErrorOperationFailed.code)
                }
            }
        }
    }

    private fun createAddressRow(address: String): View {
        // Inflated with no parent. The caller adds the row to the right box.
        val addressRow = View.inflate(this, R.layout.layout_block_transaction_address, null)
        val addressTV = addressRow.findViewById<TextView>(R.id.blockTxItemAddressTV)
        addressTV.text = address
        return addressRow
    }

    /**
     * Holds the activity so the click can call copyToClipboard on it.
     */
    private class FromAddressClickListener(private val address: String, private val activity: HecoTransactionDetailActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.copyToClipboard(address)
        }

    }

    /**
     * Works the same way as FromAddressClickListener, but for recipient rows.
     */
    private class ToAddressClickListener(private val address: String, private val activity: HecoTransactionDetailActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.copyToClipboard(address)
        }
    }
}
