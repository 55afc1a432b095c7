/*
 * Shows the details of one Ethereum-style transaction and, for the user's own pending
 * transactions, offers cancel and speed-up dialogs. initView reads the transaction id, chain,
 * token contract, symbol and status from the intent, and then initPage loads an EthTxDetail on the
 * main dispatcher. That detail comes from the repository for final or untracked transactions, and
 * otherwise is built from the locally tracked record. The detail then goes through fillDetail,
 * updateStatusView and initOperation in that order. fillDetail fills the shared address lists and
 * the signed amount, and initOperation reads them later to decide which actions to show.
 */
package com.o3.o3wallet.pages.transaction

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.EthTransactionRepository
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.components.DialogSpeedUp
import com.o3.o3wallet.components.DialogTransactionCancel
import com.o3.o3wallet.databinding.ActivityEthTransactionDetailBinding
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
import com.o3.o3wallet.utils.WalletsUtils
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.Keys

/**
 * The hosting activity. Its fields are set once in initView, except the address lists and the
 * amount, which fillDetail builds up from the loaded detail.
 */
class EthTransactionDetailActivity : BaseActivity<ActivityEthTransactionDetailBinding>() {

    private var txid: String = ""

    private var contract: String = ""

    private var symbol: String = ""

    /**
     * Replaced in initView by the "status" extra, which defaults to TxStatus.Success there. It
     * drives both the choice of data source in initPage and the look chosen in updateStatusView.
     */
    private var status: Int = 1

    private var chainType: String = ""

    /**
     * Filled by fillDetail and then reduced to unique entries. initOperation treats index 0 as the
     * sender and the recipient.
     */
    private var fromAddressArr = ArrayList<String>()

    private var toAddressArr = ArrayList<String>()

    /**
     * The signed net change for the selected address: negative when it sent, positive when it
     * received. It starts at zero and is adjusted only in fillDetail.
     */
    private var amount: BigDecimal = BigDecimal.ZERO



    private fun openExplorer() {
        // Opens the explorer page for this transaction, with the URL built from txid and
        // chainType.
        CommonUtils.openUrl(this, WalletsUtils.getTxUrl(txid, chainType))
    }

    private fun createAddressView(address: String): View {
        // Inflates a detached address row. The caller adds it to a container and attaches the
        // click handler.
        val view = View.inflate(this, R.layout.view_address, null)
        view.findViewById<TextView>(R.id.addressText).text = address
        return view
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    private fun fillDetail(txDetail: EthTxDetail) {
        // Uses the caller-supplied address when present, and otherwise the checksum form of the
        // chosen wallet address.
        val selfAddress = intent.getStringExtra("address")
            ?: Keys.toChecksumAddress(AppPreferences.chosenAddress)

        // Token path: keeps transfers where the selected address is sender or receiver, then only
        // those whose token equals the contract by plain string equality. Sends subtract and
        // receipts add, so sending 5 tokens to yourself nets 0.
        if (contract.isNotEmpty()) {
            txDetail.token_transfers?.filter {
                CommonUtils.isSameAddress(it.from, selfAddress) || CommonUtils.isSameAddress(
                    it.to,
                    selfAddress
                )
            }?.forEach {
                if (it.token == this.contract) {
                    fromAddressArr.add(it.from)
                    toAddressArr.add(it.to)
                    if (CommonUtils.isSameAddress(it.from, selfAddress)) {
                        this.amount = amount.subtract(BigDecimal(it.value))
                    }
                    if (CommonUtils.isSameAddress(it.to, selfAddress)) {
                        this.amount = amount.add(BigDecimal(it.value))
                    }
                }

            }
        } else {
            // Native-coin path: collects every address of every input and output.
            txDetail.vin.forEach { from ->
                from.addresses.forEach {
                    fromAddressArr.add(it)
                }
            }
            txDetail.vout.forEach { to ->
                to.addresses.forEach {
                    toAddressArr.add(it)
                }
            }

            // On ETH, indexOf matches exactly, including letter case. If the selected address is
            // among the senders, a value of "1.5" becomes -1.5. Other chains always show the value
            // as positive.
            if (chainType == ChainEnum.ETH.name) {
                if (fromAddressArr.indexOf(selfAddress) >= 0) {
                    amount = BigDecimal.ZERO.subtract(BigDecimal(txDetail.value))
                } else {
                    amount = BigDecimal(txDetail.value)
                }
            } else {
                amount = BigDecimal(txDetail.value)
            }
        }
        // toSet keeps the first-seen order, so the first sender and recipient stay at index 0 for
        // initOperation.
        fromAddressArr = ArrayList(fromAddressArr.toSet())
        toAddressArr = ArrayList(toAddressArr.toSet())
        // For example, an amount of -1.500 with symbol ETH is shown as "-1.5 ETH".
        binding.amountText.text =
            amount.stripTrailingZeros().toPlainString() + " $symbol"
        // Clears any earlier address rows before the rows below are added.
        binding.fromAddressText.removeAllViews()
        binding.toAddressText.removeAllViews()
        // block_time is in seconds and is multiplied by 1000 to give milliseconds.
        binding.timeText.text = CommonUtils.formatTime(txDetail.block_time * 1000)
        binding.txidText.text = this.txid
        // Tapping the hash copies the full txid.
        binding.txidText.setOnClickListener {
            copyToClipboard(txid)
        }
        fromAddressArr.forEach { formItem ->
            val view = createAddressView(formItem)
            binding.fromAddressText.addView(view)
            view.setOnClickListener { view ->
                openFromAddress(formItem, view)
            }
        }

        toAddressArr.forEach { toItem ->
            val view = createAddressView(toItem)
            binding.toAddressText.addView(view)
            view.setOnClickListener { view ->
                openToAddress(toItem, view)
            }
        }
        // The view named nonceText receives block_height, valueText receives the fee with the
        // chain's asset name, and statusText receives the gas price followed by " Gwei".
        binding.nonceText.text = txDetail.block_height.toString()
        binding.valueText.text =
            txDetail.fees + " " + WalletsUtils.getAssetDisplayName(chainType)
        binding.statusText.text= txDetail.ethereum_specific.gas_price+"  Gwei"

    }

    /**
     * Set from the "revoker" extra in initView, with -1 as the default there.
     */
    private var revoker = 1

    /**
     * Chooses text, icon and colours from the intent-supplied status field, not from the detail's
     * own status. A status that matches no branch leaves the layout's defaults, apart from the
     * icon being made visible.
     */
    private fun updateStatusView(txDetail: EthTxDetail) {
        binding.icon.visibility = android.view.View.VISIBLE
        when (status) {
            TxStatus.Canceling.status -> {
                binding.errorText.text = getString(R.string.transaction_status_canceling)
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.icon_containing
                    )
                )
            }
            TxStatus.SpeedUpCanceling.status -> {
                binding.errorText.text = getString(R.string.transaction_status_speed_up_canceling)
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.icon_containing
                    )
                )
            }
            TxStatus.Confirming.status -> {
                binding.errorText.text = getString(R.string.transaction_status_confirming)
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.icon_confirming
                    )
                )
            }
            // Speeding up swaps the static icon for the loading animation.
            TxStatus.Accelerating.status -> {
                binding.errorText.text = getString(R.string.Speed_up)
                binding.icon.visibility = View.GONE
                binding.loadingAnimation.visibility = android.view.View.VISIBLE
            }
            TxStatus.Failed.status -> {
                binding.errorText.setTextColor(ContextCompat.getColor(this, R.color.red))
                binding.amountText.setTextColor(ContextCompat.getColor(this, R.color.red))
                binding.contentLayout.background=ContextCompat.getDrawable(this, R.drawable.bg_balance_f)
                binding.icon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_status_f))
                // A failed native transfer with value "0" and no token transfers is labelled as a
                // failed cancellation.
                if (txDetail?.value == "0" &&
                    contract.isEmpty() && txDetail?.token_transfers.isNullOrEmpty()
                ) {
                    binding.errorText.setText(getString(R.string.transaction_status_failed_cancel))
                } else {
                    binding.errorText.setText(getString(R.string.transaction_status_failed))

                }
            }
            TxStatus.Success.status -> {
                binding.errorText.setTextColor(ContextCompat.getColor(this, R.color.green))
                binding.amountText.setTextColor(ContextCompat.getColor(this, R.color.green_price))
                binding.gasText.setTextColor(ContextCompat.getColor(this, R.color.green_gas))
                binding.contentLayout.background=ContextCompat.getDrawable(this, R.drawable.bg_balance_s)

                binding.icon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_status_s))
                // A successful native transfer with value "0" is labelled as a successful
                // cancellation. Unlike the failed branch, token transfers are not checked here.
                if (txDetail?.value == "0" && contract.isEmpty()) {
                    binding.errorText.setText(getString(R.string.transaction_status_success_cancel))
                } else {
                    binding.errorText.setText(getString(R.string.transaction_detail_success_sent))

                }

            }
        }
    }

    private fun openToAddress(toItem: String, view: View) {
        // Tapping an address row copies that address, as does the sender handler below.
        copyToClipboard(toItem)
    }

    private fun openFromAddress(formItem: String, view: View) {
        copyToClipboard(formItem)

    }

    /**
     * Decides whether the cancel and speed-up actions appear. The latest transaction count for the
     * chosen address is fetched on the IO dispatcher first, so it runs even when the method then
     * returns early.
     */
    private suspend fun initOperation(txDetail: EthTxDetail) {

        val currentNonce =
            withContext(Dispatchers.IO) {
                EthRepository().ethGetTransactionLatestCount(
                    AppPreferences.chosenAddress,
                    this@EthTransactionDetailActivity.chainType
                )
            }

        // Stays -1 when the fetch fails, so the nonce comparisons below match only a transaction
        // nonce of -1.
        var newNonce = BigInteger("-1")
        if (currentNonce is O3Result.Success) {
            newNonce = currentNonce?.data as BigInteger
        }

        // Raw status values 0 and 1 get no actions.
        if (status == 0 || status == 1) {
            return
        }
        if (fromAddressArr.size <= 0 || toAddressArr.size <= 0) {
            return
        }
        // Acts only on the user's own sends. The lowercased first sender must equal chosenAddress
        // exactly, so this matches only when that preference is stored in lowercase.
        if (fromAddressArr[0].lowercase() != AppPreferences.chosenAddress) {
            return
        }

        binding.detailsLayout.visibility = View.VISIBLE
        // With a latest count of 7, a transaction with nonce 7 shows both actions. A transaction
        // with nonce 6 hides the speed-up button (copyText).
        if (txDetail.ethereum_specific.nonce == newNonce.toLong()) {
            binding.detailsLayout.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.copyText.visibility = View.GONE

        }
        // A zero-value native send from self to self is treated as a cancel transaction, so it
        // cannot be cancelled again. BigDecimal equals is scale-sensitive: a value of "0" matches
        // ZERO, but "0.00" would not.
        if (contract.isEmpty()
            && fromAddressArr[0].lowercase() == AppPreferences.chosenAddress
            && toAddressArr[0].lowercase() == AppPreferences.chosenAddress
            && amount == BigDecimal.ZERO
        ) {
            binding.gasPriceText.visibility = View.GONE
            if (txDetail.ethereum_specific.nonce != newNonce.toLong()) {
                binding.detailsLayout.visibility = View.GONE
            }
        }


        // Opens the cancel dialog with the original gas price and nonce. A null result is ignored,
        // true shows a toast and closes the page, and false shows an error code.
        binding.gasPriceText.setOnClickListener {
            DialogTransactionCancel.show(
                supportFragmentManager,
                contract,
                txDetail.txid,
                txDetail.ethereum_specific.gas_price,
                txDetail.ethereum_specific.nonce,
                chainType
            ) { success ->
                success?.let {
                    if (success) {
                        DialogUtils.showResToast(
                            this@EthTransactionDetailActivity,
                            R.string.Success
                        )
                        finish()
                    } else
                        DialogUtils.showErrorCode(
                            this,
                            ErrorEnum.ErrorOperationFailed.code
                        )

                }
            }
        }

        // Opens the speed-up dialog, resending to the first recipient with the same amount, gas
        // limit, data and nonce. The callback handles results the same way as the cancel dialog.
        binding.copyText.setOnClickListener {
            try {
                DialogSpeedUp.show(
                    supportFragmentManager,
                    txDetail.txid,
                    txDetail.ethereum_specific.gas_price,
                    txDetail.ethereum_specific.nonce,
                    toAddressArr[0],
                    amount.stripTrailingZeros().toPlainString(),
                    contract,
                    false,
                    txDetail.ethereum_specific.gas_limit.toString(),
                    txDetail.ethereum_specific.data,
                    chainType

                ) { success ->
                    success?.let {
                        if (success) {
                            DialogUtils.showResToast(
                                this@EthTransactionDetailActivity,
                                R.string.Success
                            )
                            finish()
                        } else
                            DialogUtils.showErrorCode(
                                this,
                                ErrorEnum.ErrorOperationFailed.code
                            )
                    }
                }
            } catch (error: Throwable) {
                // Only errors thrown while showing the dialog reach this handler.
                DialogUtils.showErrorCode(
                    this@EthTransactionDetailActivity,
                    ErrorEnum.ErrorOperationFailed.code
                )
            }
        }

    }

    private fun initPage() {

        // Runs on the main dispatcher, because the three steps below touch views. Blocking I/O is
        // moved to IO inside initOperation.
        lifecycleScope.launch(Dispatchers.Main) {
            val transaction = TransactionState.findEthTx(contract, txid, chainType)

            // Final statuses, or no locally tracked record, fetch the detail from the network.
            // Otherwise a detail is assembled from the local record, with "" and -1 for the fields
            // it lacks.
            val transactionResult: O3Result<EthTxDetail> = if (status == TxStatus.Failed.status ||
                status == TxStatus.Success.status ||
                transaction == null
            ) {
                EthTransactionRepository().getTxDetail(txid, chainType)
            } else {
                val specific = EthSpecific(
                    gas_limit = transaction.gas_limit,
                    gas_price = transaction.gas_price,
                    gas_used = transaction.gas_used,
                    nonce = transaction.nonce,
                    status = transaction.status
                )
                val detail = EthTxDetail(
                    "",
                    -1L,
                    transaction.block_time,
                    -1L,
                    specific,
                    transaction.fees,
                    arrayListOf(transaction.token_transfers!!),
                    transaction.txid,
                    transaction.value,
                    arrayListOf(
                        EthVin(transaction.from)
                    ),
                    arrayListOf(
                        EthVout(transaction.to)
                    )
                )
                O3Result.Success(detail)
            }

            if (transactionResult is O3Result.Success) {
                // The order matters: fillDetail fills the address lists and the amount that
                // initOperation reads.
                val txDetail = transactionResult.data!!
                fillDetail(txDetail)
                updateStatusView(txDetail)
                initOperation(txDetail)
            }

            // Error results show their code; no other result type updates the page.
            if (transactionResult is O3Result.Error) {
                DialogUtils.showErrorCode(
                    this@EthTransactionDetailActivity,
                    transactionResult.errorCode
                )
            }
        }

    }

    override fun initView() {
        enableLightStatusBar()
        // The "txid" extra is required, and the !! throws without it.
        this.txid = intent.getStringExtra("txid")!!
        this.chainType = intent.getStringExtra("chainType") ?: ChainEnum.ETH.name
        this.contract = intent.getStringExtra("contract") ?: ""
        this.symbol = intent.getStringExtra("symbol") ?: ""
        this.revoker = intent.getIntExtra("revoker", -1)

        // When the status extra is missing, Success is used, which makes initPage load from the
        // network.
        this.status = intent.getIntExtra("status", TxStatus.Success.status)
        binding.symbolText.text = "$chainType ${getString(R.string.Hash)}"
        binding.explorerText.text = WalletsUtils.getExplorerHost(chainType)
        binding.explorerText.setOnClickListener { openExplorer() }
        initPage()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads, such as the address lookup in
        // fillDetail, see the new extras. Nothing here reloads the page.
        setIntent(intent)
    }


}
