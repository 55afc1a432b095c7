/*
 * Shows a bottom sheet that resends a pending EVM transaction with the same nonce and a higher gas
 * price, so the network treats the new one as its replacement. On start it proposes a price from
 * the network rate and a 10% rise on the old price. Confirm builds a RawTransaction for the NFT,
 * token or native case. Either the password dialog or the fingerprint prompt then leads to
 * resolveSend, which signs, broadcasts and calls saveTx to swap the old pending record for the new
 * hash. The companion `show` lets only one sheet open at a time and hands results back through the
 * dismiss listener.
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.EthTxTokenTransfer
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import com.o3.o3wallet.utils.eth.EthUtils
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

/**
 * All constructor arguments have defaults, so the framework can build an empty instance on
 * re-creation; onCreate closes such an instance at once.
 */
@SuppressLint("ValidFragment")
class DialogSpeedUp(
    _beforeTxid: String = "",
    _before: String = "",
    _nonce: Long = 0,
    _to: String = "",
    _amount: String = "",
    _contract: String = "",
    _isEthNft: Boolean = false,
    _gasLimit: String = "",
    _data: String? = null,
    _chainType: String = ""
) : BottomSheetDialogFragment() {
    /**
     * Hash of the transaction being replaced; saveTx uses it as the key to find and remove the old
     * pending entry in both the database and TransactionState.
     */
    private var beforeTxid = _beforeTxid
    /**
     * Old gas price in gwei as a decimal string; it is shown with a GWEI suffix and is the base
     * for the 10% minimum.
     */
    private var beforeGasPrice = _before
    private var gasLimit: String = _gasLimit
    /**
     * Reused unchanged for the new transaction, which is what makes it replace the old one rather
     * than queue behind it.
     */
    private var nonce = _nonce

    private var to: String = _to
    private var amount: String = _amount
    private var contract: String = _contract
    private var isEthNft: Boolean = _isEthNft
    private var data: String? = _data
    internal var chainType: String = _chainType

    /**
     * Empty EthToken until speedUpTransaction fetches asset info for a token contract; saveTx
     * copies its name, symbol and decimals into the new list item.
     */
    private var ethTokenDetail = EthToken()

    /**
     * New gas price in gwei. onStart fills it with a proposal, confirm overwrites it with the
     * entered value, and saveTx reads it for the record and the fee.
     */
    internal var afterGasPrice = ""
    internal var loader: DialogLoader? = null
    /**
     * Stays empty until the gas-price fetch in onStart finishes; confirm compares the entered
     * price against it.
     */
    private var minGasPrice: String = ""

    /**
     * Kept so an empty password result can cancel a fingerprint prompt that is still running.
     */
    internal var fingerprint: FingerprintM? = null
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var boxCL: ConstraintLayout
    private lateinit var cancelTV: TextView
    private lateinit var beforeTV: TextView
    private lateinit var afterET: EditText
    private lateinit var confirmTV: TextView
    /**
     * Receives true or false from resolveSend, and null from onDismiss each time the sheet closes.
     */
    private var onDismissListener: ((Boolean?) -> Unit)? = null

    /**
     * Returns null below API 23. Otherwise it returns the FingerprintM object whether or not a
     * prompt was started, because a prompt starts only when the device can authenticate and the
     * app has fingerprint login enabled. A successful scan signs and sends the transaction on a
     * background coroutine.
     */
    private fun fingerprintSend(tx: RawTransaction): FingerprintM? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprint = FingerprintM()
            if (fingerprint.canAuthenticate(requireContext())) {
                if (AppPreferences.isFingerprintSet()) {
                    fingerprint.authenticate(
                        requireActivity(),
                        childFragmentManager
                    ) { fingerState ->
                        when (fingerState) {
                            // These outcomes leave the password dialog as the only way forward.
                            fingerprint.unavailable,
                            fingerprint.onCancel,
                            fingerprint.onFailed,
                            fingerprint.noneEnrolled -> {
                                // Nothing to do for these states
                            }
                            fingerprint.onSuccess -> {
                                // Send transaction
                                GlobalScope.launch {
                                    // Any exception from resolveSend, such as a failed signing or
                                    // network call, ends here; the loader is closed and a request
                                    // error is shown.
                                    try {
                                        withContext(Dispatchers.Main) {
                                            DialogUtils.showResToast(
                                                requireContext(),
                                                R.string.fingerprint_success
                                            )
                                        }
                                        this@DialogSpeedUp.resolveSend(tx)
                                    } catch (e: Throwable) {
                                        withContext(Dispatchers.Main) {
                                            loader?.dismiss()
                                            DialogUtils.showErrorCode(context, ErrorEnum.ErrorRequest.code)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return fingerprint
        }
        return null
    }

    /**
     * Must run in a coroutine. It shows a loader on the main thread, then signs and broadcasts
     * from the caller's thread. Exceptions are not caught here, so each caller wraps it in
     * try/catch. On success the local records are updated before the sheet closes, so the caller's
     * refresh already sees the new hash.
     */
    suspend internal fun resolveSend(tx: RawTransaction) {
        withContext(Dispatchers.Main) {
            loader = DialogUtils.showLoader(childFragmentManager, R.string.sending_tx, false)
        }
        // EIP-155: signed for the chosen chain only
        val chainId = when (chainType) { ChainEnum.BSC.name -> 56L; ChainEnum.HECO.name -> 128L; else -> 1L }
        val hexMessage = Numeric.toHexString(
            TransactionEncoder.signMessage(
                tx, chainId,
                Credentials.create(WalletsUtils.getPrivateKey())
            )
        )
        // On success, data.first is the time and data.second the new txid, in the order saveTx
        // takes them.
        val result = EthRepository().sendRawTransaction(hexMessage, chainType)
        if (result is O3Result.Success) {
            saveTx(result.data.first, result.data.second, tx.data)
            withContext(Dispatchers.Main) {
                loader?.dismiss()
                // Closing the dialog then also runs onDismiss, so the listener is called a second
                // time with null.
                onDismissListener?.invoke(true)
                dialog!!.dismiss()
            }
        } else if (result is O3Result.Error) {
            // A failed broadcast closes the sheet with false. The old transaction stays pending
            // and its local records are left unchanged.
            withContext(Dispatchers.Main) {
                loader?.dismiss()
                onDismissListener?.invoke(false)
                dialog!!.dismiss()
            }
        }
    }

    /**
     * Moves the local record of the replaced transaction to the new hash. The database step runs
     * on IO for any transaction, and the TransactionState step runs only for non-NFT transfers.
     */
    private suspend fun saveTx(time: Long, txid: String, txData: String? = null) {
        withContext(Dispatchers.IO) {
            val walletDb = O3Database.getInstance(BaseApplication.CONTEXT)
            val tokenDao = walletDb?.nftTransRecordDao
            // The record is read before the delete, because after the delete there would be
            // nothing left to copy.
            val record = tokenDao?.findByTxHashAndContract(beforeTxid, contract)
            tokenDao?.deleteByTxHash(beforeTxid, contract)
            if (record != null) {
                record.time = time
                record.gasPrice = afterGasPrice
                record.txHash = txid
                // A transaction that was being cancelled stays marked as a cancel
                // (SpeedUpCanceling) after the speed-up. Any other transaction becomes
                // Accelerating.
                record.status =
                    if (record.status == TxStatus.SpeedUpCanceling.status ||
                        record.status == TxStatus.Canceling.status
                    ) {
                        TxStatus.SpeedUpCanceling.status
                    } else {
                        TxStatus.Accelerating.status
                    }
                // A new row is written only when an old row existed; with no match, the delete
                // does nothing and no row is added.
                tokenDao?.insert(record)
            }
        }
        if (!isEthNft) {
            // Drops the pending entry keyed by the old txid so the replacement does not show as a
            // second pending transfer.
            // With no matching entry the status is null and the new item is marked Accelerating.
            val status = TransactionState.findEthTx(
                contract,
                beforeTxid,
                chainType = chainType
            )?.status
            TransactionState.removeEthConfirmTx(
                contract,
                beforeTxid,
                chainType = chainType
            )
            // Fee in native units from gas limit times gwei price. For example, 21000 × 22 gwei /
            // 10^9 gives 0.000462.
            val totalBigDecimal =
                BigDecimal(gasLimit).multiply(BigDecimal(afterGasPrice))
                    .divide(BigDecimal(10).pow(9))
            val fees = totalBigDecimal.stripTrailingZeros().toPlainString()
            // For a native transfer, the from and to lists hold the chosen address and recipient,
            // and the token transfer is empty. For a token, the lists are empty and the transfer
            // object carries the sender, recipient, contract and amount.
            val txItem = EthTxListItem(
                txid,
                if (contract.isEmpty()) {
                    arrayListOf(AppPreferences.chosenAddress)
                } else {
                    ArrayList()
                },
                if (contract.isEmpty()) {
                    arrayListOf(to)
                } else {
                    ArrayList()
                },
                amount,
                0,
                time,
                0,
                fees,
                if (contract.isNotEmpty()) {
                    EthTxTokenTransfer(
                        from = AppPreferences.chosenAddress,
                        to = to,
                        token = contract,
                        name = ethTokenDetail.name,
                        symbol = ethTokenDetail.symbol,
                        decimals = ethTokenDetail.decimals,
                        value = amount
                    )
                } else {
                    EthTxTokenTransfer()
                },
                if (status == TxStatus.SpeedUpCanceling.status ||
                    status == TxStatus.Canceling.status
                ) {
                    TxStatus.SpeedUpCanceling.status
                } else {
                    TxStatus.Accelerating.status
                },
                gasLimit.toLong(),
                0,
                afterGasPrice,
                nonce,
                txData
            )

            // Stored under the same contract and chain as the entry just removed, so it takes that
            // entry's place in the pending list.
            TransactionState.saveEthConfirmTx(
                contract,
                txItem,
                chainType = chainType
            )
        }
    }

    /**
     * Runs off the main thread. It first resolves token metadata when a contract is set, then
     * builds the transaction, then offers both password and fingerprint confirmation.
     */
    private fun speedUpTransaction(gasPrice: String, nonce: Long) {
        GlobalScope.launch {
            var token: EthToken? = null
            // If the lookup fails, token stays null, and for a token transfer the transaction
            // cannot be built.
            if (contract.isNotEmpty()) {
                val result = EthAssetRepository().getAssetInfo(contract, chainType)
                if (result is O3Result.Success) {
                    token = result.data
                    ethTokenDetail = result.data
                }
            }
            val nativeToken = if (contract.isEmpty()) {
                WalletsUtils.getNativeToken(chainType)
            } else {
                token
            }

            // NFT case: the transaction goes to the contract with the stored call data and no
            // value argument. The gwei price is scaled to wei, for example 25 becomes 25000000000.
            val tx = if (isEthNft) {
                RawTransaction.createTransaction(
                    BigInteger.valueOf(nonce),
                    BigDecimal(gasPrice)
                        .multiply(
                            BigDecimal(10L).pow(9)
                        ).toBigInteger(),
                    BigInteger.valueOf(gasLimit.toLong()),
                    contract,
                    data
                )
            } else {
                // A missing token leaves tx null. The password check can still succeed and then
                // reports a request error instead of sending.
                if (contract.isNotEmpty()) {
                    if (nativeToken != null) {
                        EthUtils.createTokenTransaction(
                            to = to,
                            amount =
                            BigDecimal(amount).abs().stripTrailingZeros().toPlainString(),
                            gasPrice = gasPrice,
                            token = nativeToken,
                            nonce = nonce,
                            chainType = chainType!!
                        )
                    } else {
                        null
                    }
                } else {
                    // Plain native transfer with no call data: EthUtils builds it from the
                    // recipient, amount and gas price.
                    if (data.isNullOrBlank()) {
                        nativeToken?.let {
                            EthUtils.createEthTransaction(
                                to = to,
                                value =
                                BigDecimal(amount).abs().stripTrailingZeros().toPlainString(),
                                gasPrice = gasPrice,
                                token = nativeToken,
                                nonce = nonce,
                                chainType = chainType!!
                            )
                        }
                    } else {
                        // Native transfer that carries call data. The amount is taken as a
                        // whole-coin value and scaled by 10^18, for example 0.5 becomes
                        // 500000000000000000 wei.
                        nativeToken?.let {
                            RawTransaction.createTransaction(
                                BigInteger.valueOf(nonce),
                                BigDecimal(gasPrice)
                                    .multiply(
                                        BigDecimal(10L).pow(9)
                                    ).toBigInteger(),
                                BigInteger.valueOf(gasLimit.toLong()),
                                to,
                                BigDecimal(amount)
                                    .multiply(
                                        BigDecimal(10L).pow(18)
                                    ).toBigInteger(),
                                data
                            )
                        }
                    }
                }
            }

            // The password dialog is shown first, and the fingerprint prompt is started right
            // after it. Whichever finishes first sends the transaction.
            DialogTransferPass.show(
                manager = childFragmentManager,
                callback = {
                    if (it == "") {
                        fingerprint?.cancellationSignal?.cancel()
                    } else {
                        val pswdLoader = DialogUtils.showLoader(
                            childFragmentManager,
                            R.string.checking_pswd,
                            false
                        )
                        GlobalScope.launch {
                            try {
                                val wallet = withContext(Dispatchers.IO) {
                                    WalletsUtils.verifyPassword(
                                        requireContext(),
                                        it,
                                        chainType!!
                                    )
                                }
                                // Sending needs a wallet opened by the password, a non-empty
                                // address for this chain, and a built transaction.
                                if (wallet != null &&
                                    WalletsUtils.getAddress2(wallet, chainType!!).isNotEmpty() &&
                                    tx != null
                                ) {
                                    this@DialogSpeedUp.resolveSend(tx)
                                    withContext(Dispatchers.Main) {
                                        pswdLoader.dismiss()
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        pswdLoader.dismiss()
                                        DialogUtils.showErrorCode(
                                            requireContext(),
                                            if (wallet != null && tx == null) {
                                                ErrorEnum.ErrorRequest.code
                                            } else {
                                                ErrorEnum.ErrorPassword.code
                                            }
                                        )
                                    }
                                }
                            } catch (e: Throwable) {
                                // Any failure while opening the wallet or sending is shown as a
                                // request error, unless the sheet has already closed.
                                withContext(Dispatchers.Main) {
                                    pswdLoader.dismiss()
                                    loader?.dismiss()
                                    DialogUtils.showErrorCode(
                                        context,
                                        ErrorEnum.ErrorRequest.code
                                    )
                                }
                            }
                        }
                    }
                }
            )
            // No transaction means no fingerprint prompt, and fingerprint stays null.
            fingerprint = tx?.let { fingerprintSend(it) }
        }
    }

    /**
     * A null token, as from a view not attached to a window, does nothing.
     */
    fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val manager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        // The theme is set here because it has to be in place before onCreateDialog builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
    }

    /**
     * Inflates the layout itself and takes the bottom-sheet behavior from the content view's
     * parent, the sheet container, so onStart can expand it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.secondaryTransparentLight)
        val contentView = View.inflate(context, R.layout.dialog_speed_up, null)
        dialog.setContentView(contentView)
        behavior = BottomSheetBehavior.from(contentView.parent as View)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clears every system UI visibility flag on the dialog window.
            dialog.window?.decorView?.systemUiVisibility = 0
        }
        return dialog
    }

    /**
     * Runs on every close (cancel button, outside tap, after sending, or the restore dismiss),
     * which also resets the companion's showing flag.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(null)
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()
        // Opens fully so the price field and buttons are visible without dragging.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        boxCL = dialog!!.findViewById(R.id.speedUpCL)
        cancelTV = dialog!!.findViewById(R.id.speedUpCancelTV)
        beforeTV = dialog!!.findViewById(R.id.speedUpBeforeTV)
        afterET = dialog!!.findViewById(R.id.speedUpAfterET)
        confirmTV = dialog!!.findViewById(R.id.speedUpConfirmTV)

        // Views and listeners are bound again on every onStart, replacing those from an earlier
        // start.
        beforeTV.text = "$beforeGasPrice GWEI"
        GlobalScope.launch {
            val gasPriceResult = EthRepository().ethGasPrice(chainType!!)
            if (gasPriceResult is O3Result.Success) {
                // The node reports wei, and dividing by 10^9 gives gwei, the unit used everywhere
                // else here.
                val currentGas = BigDecimal(gasPriceResult.data).divide(BigDecimal(10).pow(9))
                val beforeGas = BigDecimal(beforeGasPrice).multiply(BigDecimal("1.1"))
                // With an old price of 20 gwei, the floor is 22. A network price of 25 is proposed
                // as 25, while a network price of 21 leaves the 22 fallback.
                if (beforeGas < currentGas) {
                    afterGasPrice = currentGas.stripTrailingZeros().toPlainString()
                }
            }
            if (afterGasPrice.isEmpty()) {
                // Fallback is the old price plus 10%, e.g. 20 gwei becomes 22.
                afterGasPrice = BigDecimal(beforeGasPrice)
                    .multiply(BigDecimal("1.1"))
                    .setScale(18, RoundingMode.CEILING)
                    .stripTrailingZeros()
                    .toPlainString()
            }

            // afterGasPrice keeps its value across starts, so on a later onStart the fallback is
            // skipped and the minimum becomes whatever value it already held.
            minGasPrice = afterGasPrice
            withContext(Dispatchers.Main) {
                afterET.setText(afterGasPrice)
            }
        }

        // Rejects prices below the proposal. If tapped before the fetch finishes, minGasPrice is
        // empty, the BigDecimal parse throws, and the low-fee error is shown as well.
        confirmTV.setOnClickListener {
            var gasPrice: String
            try {
                // Parsing alone rejects non-numeric or empty input through the catch below.
                afterET.text.toString().toBigDecimal()
                if (BigDecimal(minGasPrice) > BigDecimal(afterET.text.toString())) {
                    DialogUtils.showErrorCode(context, ErrorEnum.ErrorLowMinerFee.code)
                    return@setOnClickListener
                }
                // The entered value replaces the proposal, so saveTx records the price that was
                // actually signed.
                afterGasPrice = afterET.text.toString()
                gasPrice = afterGasPrice
            } catch (e: Throwable) {
                DialogUtils.showErrorCode(context, ErrorEnum.ErrorLowMinerFee.code)
                return@setOnClickListener
            }
            speedUpTransaction(gasPrice, nonce)
        }

        cancelTV.setOnClickListener {
            // Going through the dialog still triggers onDismiss, so the caller gets null.
            dialog!!.dismiss()
        }

        boxCL.setOnClickListener {
            // Tapping outside the input field closes the keyboard.
            hideKeyboard(afterET.windowToken)
        }
    }

    fun setOnDismissListener(listener: (Boolean?) -> Unit) {
        this.onDismissListener = listener
    }

    companion object {
        /**
         * Process-wide flag that blocks a second sheet while one is open; the dismiss listener
         * clears it.
         */
        private var showing = false

        @SuppressLint("StaticFieldLeak")
        fun show(
            manager: FragmentManager,
            beforeTxid: String,
            before: String,
            nonce: Long,
            to: String,
            amount: String,
            contract: String,
            isEthNft: Boolean = false,
            gasLimit: String,
            data: String? = null,
            chainType: String,
            callback: (Boolean?) -> Unit
        ) {
            // A repeated call while a sheet is open is dropped, and its callback is never called.
            if (showing) {
                return
            }
            showing = true
            val fragment = DialogSpeedUp(
                beforeTxid,
                before,
                nonce,
                to,
                amount,
                contract,
                isEthNft,
                gasLimit,
                data,
                chainType
            )
            fragment.show(manager, "selector")
            // The listener is attached right after show(); the dialog is not built yet at that
            // point, so no dismiss can be missed.
            fragment.setOnDismissListener {
                showing = false
                callback(it)
            }
        }
    }
}
