/*
 * Shows a bottom sheet that re-sends a pending HECO transfer with the same nonce and a higher gas
 * price, so the new transaction can replace the earlier one. When it starts, it shows the old gas
 * price in GWEI, fetches the network gas price, and proposes the larger of that and 1.1 times the
 * old price, both as the new value and as the floor the user may not go below. Confirming builds a
 * raw token or native transaction, then asks for the transfer password while also starting a
 * fingerprint prompt. Either path ends in resolveSend, which signs, broadcasts and records the new
 * txid in place of the old one. The caller learns the outcome through the dismiss listener set by
 * the companion show.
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
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.HecoAssetRepository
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
import com.o3.o3wallet.utils.eth.EthUtils
import com.o3.o3wallet.utils.HecoUtils
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

/**
 * Constructor values default to empty strings and zero, which is what a fragment re-created by the
 * system through its no-argument constructor gets; onCreate then dismisses it.
 */
@SuppressLint("ValidFragment")
class DialogHecoSpeedUp(
    _beforeTxid: String = "",
    _before: String = "",
    nonce: Long = 0,
    _to: String = "",
    _amount: String = "",
    _contract: String = ""
) :
    BottomSheetDialogFragment() {

    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Hash of the pending transaction being replaced; saveTx uses it to find and remove that
     * transaction's stored record.
     */
    private var beforeTxid: String = ""
    /**
     * Gas price of the pending transaction in gwei as a decimal string; it is shown with a GWEI
     * suffix and must parse as a BigDecimal for the price calculations in onStart.
     */
    var beforeGasPrice: String = ""
    /**
     * Nonce of the pending transaction, reused unchanged so the new transaction takes its place.
     */
    private var nonce: Long = 0
    var to: String = ""
    var amount: String = ""
    /**
     * Token contract address; an empty string means a native-coin transfer, which switches the gas
     * limit, the transaction builder and the layout of the saved record.
     */
    var contract: String = ""

    /**
     * New gas price in gwei: proposed in onStart, then replaced by the user's accepted entry
     * before sending, and used by saveTx for the fee.
     */
    var afterGasPrice: String = ""
    /**
     * Lowest gas price the confirm button accepts, set to the proposal computed in onStart.
     */
    var minGasPrice: String = ""

    /**
     * Token metadata fetched in speedUpTransaction for contract sends; saveTx copies its name,
     * symbol and decimals into the saved transfer, and it keeps its default for native sends.
     */
    private var ethTokenDetail: EthToken = EthToken()

    private lateinit var boxCL: ConstraintLayout
    private lateinit var cancelTV: TextView
    private lateinit var beforeTV: TextView
    private lateinit var afterET: EditText
    private lateinit var confirmTV: TextView
    /**
     * Called with true or false from resolveSend after a broadcast, and with null from onDismiss
     * on every dismissal, so a completed send reaches it twice.
     */
    private var onDismissListener: ((Boolean?) -> Unit)? = null

    /**
     * Copies the constructor values into the fields; the nonce parameter shadows the field, hence
     * this.nonce.
     */
    init {
        this.beforeTxid = _beforeTxid
        this.beforeGasPrice = _before
        this.nonce = nonce
        this.to = _to
        this.amount = _amount
        this.contract = _contract
    }

    companion object {
        /**
         * Keeps a second sheet from stacking on the first; it is set before showing and cleared
         * only when the dismiss listener runs.
         */
        var showing = false

        @SuppressLint("StaticFieldLeak")
        fun show(
            manager: FragmentManager, beforeTxid: String, before: String, nonce: Long,
            to: String,
            amount: String,
            contract: String,
            callback: (Boolean?) -> Unit
        ) {
            if (showing) return
            showing = true
            val speedUpDialog = DialogHecoSpeedUp(
                beforeTxid,
                before,
                nonce,
                to,
                amount,
                contract
            )
            speedUpDialog.show(manager, "selector")
            // The listener is attached after show; it resets showing on each call and passes every
            // value through, including the trailing null from onDismiss.
            speedUpDialog.setOnDismissListener { isTxSuccess ->
                showing = false
                callback.invoke(isTxSuccess)
            }
        }
    }

    /**
     * Loader shown by resolveSend while signing and broadcasting; dismissed when the send finishes
     * or fails.
     */
    var loader: DialogLoader? = null

    /**
     * Fingerprint prompt started by speedUpTransaction; kept so that an empty password from the
     * password dialog can cancel it.
     */
    var fingerprint: FingerprintM? = null

    /**
     * Starts a fingerprint prompt on Android M and later when the device can authenticate and
     * fingerprint unlock is enabled in preferences. Only onSuccess acts: it shows a toast and
     * calls resolveSend in a background coroutine, showing a request error if that throws. The
     * FingerprintM is returned on M and later even when no prompt was started; below M the result
     * is null.
     */
    fun fingerprintSend(
        tx: RawTransaction?
    ): FingerprintM? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprint = FingerprintM()
            if (fingerprint.canAuthenticate(requireContext()) && AppPreferences.isFingerprintSet()) {
                fingerprint.authenticate(
                    requireActivity(), childFragmentManager
                ) { ret: Int ->
                    when (ret) {
                        // Unavailable, cancelled, failed and not-enrolled results do nothing,
                        // leaving the password dialog as the way to send.
                        fingerprint.unavailable -> {
                        }
                        fingerprint.onCancel -> {
                        }
                        fingerprint.onFailed -> {
                        }
                        fingerprint.noneEnrolled -> {
                        }
                        fingerprint.onSuccess -> {
                            GlobalScope.launch {
                                try {
                                    withContext(Dispatchers.Main) {
                                        DialogUtils.showResToast(
                                            requireContext(),
                                            R.string.wallet_import_fingerprint_success
                                        )
                                    }

                                    // resolve with biometric auth
                                    resolveSend(tx)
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
            return fingerprint
        }
        return null
    }

    /**
     * Replaces the stored pending record of the old transaction with one for the new txid. The fee
     * is gas limit times gas price, divided by 10^9 to turn gwei into whole coins: a token send at
     * 12 gwei gives 60000 × 12 / 10^9 = 0.00072, and a native send at 11 gwei gives 21000 × 11 /
     * 10^9 = 0.000231.
     */
    private fun saveTx(block: Long, txid: String) {
        val gasLimit = if (contract.isNotEmpty()) "60000" else "21000"
        val gasLimitDecimal = BigDecimal(gasLimit)
        val txFee = gasLimitDecimal.multiply(BigDecimal(afterGasPrice)).divide(BigDecimal(10).pow(9)).stripTrailingZeros().toPlainString()

        // The old record is read before it is removed so that its status can decide the new one.
        val transaction = TransactionState.findEthTx(contract, beforeTxid, AppPreferences.walletType)
        val status = transaction?.status
        TransactionState.removeEthConfirmTx(contract, beforeTxid, chainType = AppPreferences.walletType)

        // Native sends keep the sender and receiver in the address lists; token sends leave those
        // lists empty and carry both addresses in the transfer instead.
        val fromAddress = if (contract.isEmpty()) arrayListOf(AppPreferences.chosenAddress) else arrayListOf()
        val toAddress = if (contract.isEmpty()) arrayListOf(to) else arrayListOf()
        val value = amount
        val transfer = if (contract.isNotEmpty()) EthTxTokenTransfer(
            "",
            AppPreferences.chosenAddress,
            to,
            contract,
            ethTokenDetail.name,
            ethTokenDetail.symbol,
            ethTokenDetail.decimals,
            amount
        ) else EthTxTokenTransfer()
        // A replacement of a cancel (Canceling or SpeedUpCanceling) stays SpeedUpCanceling; any
        // other status, or no record found, becomes Accelerating.
        val currentStatus = if (status == TxStatus.SpeedUpCanceling.status || status == TxStatus.Canceling.status) TxStatus.SpeedUpCanceling.status else TxStatus.Accelerating.status
        TransactionState.saveEthConfirmTx(
            contract,
            EthTxListItem(
                txid,
                fromAddress,
                toAddress,
                value,
                0,
                block,
                0,
                txFee,
                transfer,
                currentStatus,
                gasLimitDecimal.toLong(),
                0,
                afterGasPrice,
                nonce
            )
        )

    }

    /**
     * Builds the replacement transaction, then opens the password dialog and a fingerprint prompt
     * together; either one can lead on to resolveSend. If the token detail request fails, no
     * transaction is built, so the password path ends in a request error.
     */
    private fun speedUpTransaction(gasPrice: String, nonce: Long) {
        GlobalScope.launch {
            var tokenDetail: EthToken? = null
            if (contract.isNotEmpty()) {
                val res = HecoAssetRepository().getAssetDetail(contract)
                if (res is O3Result.Success) {
                    tokenDetail = res.data
                    ethTokenDetail = res.data
                }
            }
            // Native sends use a fixed token description instead of a network lookup.
            if (contract.isEmpty()) {
                tokenDetail = EthToken("0", "", 18L, "", "Huobi Token", "HT", "ht", false)
            }
            var rawTransaction: RawTransaction? = null
            if (contract.isNotEmpty()) {
                if (tokenDetail != null) {
                    // The sign of the stored amount is dropped and trailing zeros are removed,
                    // e.g. "-1.50" becomes "1.5".
                    val amt = BigDecimal(amount).abs().stripTrailingZeros().toPlainString()
                    rawTransaction = EthUtils.createTokenTransaction(to, amt, gasPrice, tokenDetail, nonce, chainType = ChainEnum.HECO.name)
                }
            } else {
                if (tokenDetail != null) {
                    val amt = BigDecimal(amount).abs().stripTrailingZeros().toPlainString()
                    rawTransaction = EthUtils.createEthTransaction(to, amt, gasPrice, tokenDetail, nonce, chainType = ChainEnum.HECO.name)
                }
            }

            DialogTransferPass.show(childFragmentManager) { password ->
                if (password == "") {
                    fingerprint?.cancellationSignal?.cancel()
                } else {
                    val _loader = DialogUtils.showLoader(
                        childFragmentManager,
                        R.string.dialog_transaction_loader_text,
                        false
                    )
                    GlobalScope.launch {
                        try {
                            // The loaded wallet only checks the password; resolveSend takes the
                            // signing key from the database's current wallet.
                            val o3Wallet = withContext(Dispatchers.IO) { HecoUtils.loadWallet(requireContext(), password) }
                            if (o3Wallet != null && o3Wallet.privateKey.isNotEmpty() && rawTransaction != null) {
                                withContext(Dispatchers.Main) {
                                    _loader.dismiss()
                                }

                                // resolve without biometric auth
                                resolveSend(rawTransaction)
                            } else {
                                withContext(Dispatchers.Main) {
                                    _loader.dismiss()
                                    // A wallet with a key means the password was right, so the
                                    // failure is the missing transaction; otherwise the error is
                                    // reported as a wrong password.
                                    DialogUtils.showErrorCode(requireContext(), if (o3Wallet != null && o3Wallet.privateKey.isNotEmpty()) ErrorEnum.ErrorRequest.code else ErrorEnum.ErrorPassword.code)
                                }
                            }
                        } catch (e: Throwable) {
                            withContext(Dispatchers.Main) {
                                _loader.dismiss()
                                loader?.dismiss()
                                DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorRequest.code)
                            }
                        }
                    }
                }
            }

            // Runs after the password dialog has been shown, so both prompts are open at once;
            // with no transaction, no fingerprint prompt is started.
            fingerprint = if (rawTransaction != null) fingerprintSend(rawTransaction) else null
        }
    }

    /**
     * Hides the soft keyboard for the given window; a null token does nothing.
     */
    fun hideKeyboard(windowToken: IBinder?) {
        if (windowToken != null) {
            val manager = context?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            manager.hideSoftInputFromWindow(windowToken, 2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()

        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent_color)

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout

        val view = View.inflate(context, R.layout.bottom_sheet_transaction_speed_up, null)

        dialog.setContentView(view)

        // view.parent exists only after setContentView and is the sheet container the behavior is
        // read from; onStart uses that behavior to expand the sheet.
        this.behavior = BottomSheetBehavior.from(view.parent as View)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clears all system UI visibility flags on the dialog window.
            dialog.window?.decorView?.systemUiVisibility = 0

        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(null)
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        // Views are looked up on each start, and the click listeners below are set again on them.
        boxCL = dialog!!.findViewById(R.id.speedUpCL)
        cancelTV = dialog!!.findViewById(R.id.speedUpCancelTV)
        beforeTV = dialog!!.findViewById(R.id.speedUpBeforeTV)
        afterET = dialog!!.findViewById(R.id.speedUpAfterET)
        confirmTV = dialog!!.findViewById(R.id.speedUpConfirmTV)
        beforeTV.text = "$beforeGasPrice GWEI"
        GlobalScope.launch {
            val res = EthRepository().ethGasPrice(ChainEnum.HECO.name)
            if (res is O3Result.Success) {
                // The RPC price is in wei, and dividing by 10^9 gives gwei. With an old price of
                // 10 gwei the floor is 11; a network price of 12 gwei is proposed as it is, while
                // 10.5 gwei leaves the proposal at 11.
                val fastGasPrice = BigDecimal(res.data).divide(BigDecimal(10).pow(9))
                if (BigDecimal(beforeGasPrice).multiply(BigDecimal("1.1")).compareTo(fastGasPrice) < 0) {
                    afterGasPrice = fastGasPrice.stripTrailingZeros().toPlainString()
                }
            }
            if (afterGasPrice.isEmpty()) {
                afterGasPrice = BigDecimal(beforeGasPrice).multiply(BigDecimal("1.1")).stripTrailingZeros().toPlainString()
            }
            // The proposal becomes the minimum, so the user may raise the price but not set it
            // below the proposal.
            minGasPrice = afterGasPrice

            withContext(Dispatchers.Main) {
                afterET.setText(afterGasPrice)
            }
        }

        confirmTV.setOnClickListener {

            try {
                // fails on input that is not a number
                BigDecimal(
                    afterET.text.toString()
                )

                // An entry equal to the minimum passes: with a minimum of 11, an entry of 11 is
                // accepted and 10.5 is rejected.
                if (BigDecimal(minGasPrice).compareTo(
                        BigDecimal(
                            afterET.text.toString()
                        )
                    ) > 0
                ) {
                    DialogUtils.showErrorCode(context, ErrorEnum.ErrorLowMinerFee.code)
                    return@setOnClickListener
                } else {

                    // save this input gas price
                    afterGasPrice = afterET.text.toString()
                }
            } catch (e: Throwable) {
                // Non-numeric input reports the same low-fee error as a price that is too low.
                DialogUtils.showErrorCode(context, ErrorEnum.ErrorLowMinerFee.code)
                return@setOnClickListener
            }

            // afterGasPrice now holds the user's value exactly as typed.
            speedUpTransaction(afterGasPrice, nonce)
        }

        cancelTV.setOnClickListener { dialog!!.dismiss() }

        boxCL.setOnClickListener { hideKeyboard(afterET.windowToken) }
    }

    /**
     * Called from background coroutines; it switches to Main only for the loader and the final
     * dialog calls, and does the database read, key decryption, signing and broadcast on the
     * caller's thread. Exceptions escape to the callers, which show a request error.
     */
    suspend fun resolveSend(transaction: RawTransaction?) {
        withContext(Dispatchers.Main) {
            loader = DialogUtils.showLoader(
                childFragmentManager,
                R.string.dialog_cancel_transaction_loader_text,
                false
            )
        }

        val wallet = O3Database.getInstance(requireContext())?.accountDao?.getCurrentWallet()

        val priKey = HecoUtils.decryptPrivateKey(wallet!!)
        val credentials: Credentials = Credentials.create(priKey)
        val signMessage: ByteArray = TransactionEncoder.signMessage(transaction, credentials)
        // The signed bytes become a hex string, which is what the RPC call broadcasts.
        val rawTransaction = Numeric.toHexString(signMessage)

        val res = EthRepository().sendRawTransaction(rawTransaction, ChainEnum.HECO.name)
        when (res) {
            is O3Result.Success -> {
                // A success carries the block number and the new txid as a pair.
                val data = (res.data as Pair<Number, String>)
                val block = data.first
                val txid = data.second
                saveTx(block.toLong(), txid)
                withContext(Dispatchers.Main) {
                    loader?.dismiss()
                    // The result is reported before dismissing, so onDismiss then passes a further
                    // null.
                    onDismissListener?.invoke(true)
                    dialog!!.dismiss()
                }

            }
            is O3Result.Error -> {
                withContext(Dispatchers.Main) {
                    loader?.dismiss()
                    onDismissListener?.invoke(false)
                    dialog!!.dismiss()

                }
            }
        }

    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnDismissListener(listener: ((Boolean?) -> Unit)?) {
        onDismissListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
