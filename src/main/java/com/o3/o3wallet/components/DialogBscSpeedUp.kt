/*
 * Shows a bottom sheet that rebroadcasts a pending BSC transfer with the same nonce and a higher
 * gas price, so that it can replace the stuck transaction. The static show entry point creates one
 * instance at a time from the old transaction's details. onStart then suggests a new price from
 * the network price and the old one, and Confirm checks the entry against that suggestion.
 * speedUpTransaction builds a token or native raw transaction and opens a password prompt
 * alongside an optional fingerprint prompt, and either one leads to resolveSend. resolveSend
 * signs, broadcasts and calls saveTx to swap the stored pending record. The caller's callback gets
 * true or false after a broadcast, then null when the dialog closes.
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
import com.o3.o3wallet.api.repository.BscAssetRepository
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
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.eth.EthUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Values come through the constructor rather than fragment arguments, so only the instance built
 * by show holds them.
 */
@SuppressLint("ValidFragment")
class DialogBscSpeedUp(
    _beforeTxid: String = "",
    _before: String = "",
    nonce: Long = 0,
    _to: String = "",
    _amount: String = "",
    _contract: String = ""
) : BottomSheetDialogFragment() {
    /**
     * Identifies the pending record that saveTx looks up, reads the status of and removes.
     */
    private var beforeTxid: String = _beforeTxid
    /**
     * Old gas price in GWEI; it must parse as a BigDecimal, because both the 1.1x suggestion and
     * the display use it.
     */
    var beforeGasPrice: String = _before
    /**
     * Reused unchanged, so the new transaction carries the same nonce as the one it replaces.
     */
    private var nonce: Long = nonce
    var to: String = _to
    var amount: String = _amount
    /**
     * An empty value selects a native-token transfer, and any other value selects a token transfer
     * of this contract.
     */
    var contract: String = _contract
    /**
     * Called with null on every dismiss, and with true or false from resolveSend before it
     * dismisses.
     */
    private var onDismissListener: ((success: Boolean?) -> Unit)? = null
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var boxCL: ConstraintLayout
    private lateinit var cancelTV: TextView
    private lateinit var beforeTV: TextView
    lateinit var afterET: EditText
    private lateinit var confirmTV: TextView
    /**
     * Set after the password prompt opens; its cancellationSignal is cancelled when the password
     * callback gets an empty string.
     */
    var fingerprint: FingerprintM? = null
    /**
     * Holds the loader from resolveSend, so the error paths can close it.
     */
    var loader: DialogLoader? = null
    /**
     * Filled by the asset lookup in speedUpTransaction; saveTx reads its name, symbol and
     * decimals.
     */
    var ethTokenDetail: EthToken = EthToken()
    /**
     * Holds the suggested price in GWEI until Confirm replaces it with the user's entry; saveTx
     * computes the fee from it.
     */
    var afterGasPrice: String = ""
    /**
     * Lower bound for Confirm, equal to the suggested price.
     */
    var minGasPrice: String = ""

    companion object {
        /**
         * Process-wide guard against a second dialog; only the dismiss wrapper in show clears it.
         */
        var showing: Boolean = false

        @SuppressLint("StaticFieldLeak")
        fun show(
            manager: FragmentManager,
            beforeTxid: String,
            before: String,
            nonce: Long,
            to: String,
            amount: String,
            contract: String,
            callback: (success: Boolean?) -> Unit
        ) {
            // A second call while a dialog is open returns at once, and its callback is never
            // called.
            if (showing) {
                return
            }
            showing = true
            val instance = DialogBscSpeedUp(beforeTxid, before, nonce, to, amount, contract)
            instance.show(manager, "selector")
            // The wrapper clears the guard before it forwards each result, including the null from
            // onDismiss.
            instance.setOnDismissListener { success: Boolean? ->
                showing = false
                callback(success)
            }
        }
    }

    fun setOnDismissListener(onDismissListener: ((success: Boolean?) -> Unit)?) {
        this.onDismissListener = onDismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        // The theme has to be set before onCreateDialog builds the dialog, and this hook runs
        // before it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.window?.setBackgroundDrawableResource(R.color.color_transparent)
        val contentView = View.inflate(context, R.layout.dialog_speed_up_bsc, null)
        dialog.setContentView(contentView)
        // The content view's parent is the sheet container; BottomSheetBehavior.from throws if
        // that view has no bottom sheet behavior.
        val params = (contentView.parent as View)
        behavior = BottomSheetBehavior.from(params)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismissListener?.invoke(null)
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()
        // Opens fully expanded so the whole form shows without dragging.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Views are bound here because the content was set in onCreateDialog; every onStart binds
        // them again, refetches the price and rewrites the input box.
        boxCL = dialog!!.findViewById(R.id.speedUpCL)
        cancelTV = dialog!!.findViewById(R.id.speedUpCancelTV)
        beforeTV = dialog!!.findViewById(R.id.speedUpBeforeTV)
        afterET = dialog!!.findViewById(R.id.speedUpAfterET)
        confirmTV = dialog!!.findViewById(R.id.speedUpConfirmTV)

        beforeTV.text = "$beforeGasPrice GWEI"

        // Suggested price: the current network price if it beats 1.1x the old price, else 1.1x the old price
        GlobalScope.launch {
            val result = EthRepository().ethGasPrice(ChainEnum.BSC.name)
            if (result is O3Result.Success) {
                // Converts wei to GWEI: 5000000000 wei divided by 10^9 is 5. The divisor is a
                // power of ten, so the exact division always ends.
                val currentPrice = (result.data as BigInteger).toBigDecimal().divide(BigDecimal(10).pow(9))
                // BigDecimal("1.1") is exactly 1.1, so an old price of 5 gives 5.5 in the input
                // box.
                if (BigDecimal(beforeGasPrice).multiply(BigDecimal("1.1")) < currentPrice) {
                    // With an old price of 5 and a network price of 6, 5.5 < 6, so the suggestion
                    // is 6.
                    afterGasPrice = currentPrice.stripTrailingZeros().toPlainString()
                }
            }
            // Runs when the fetch fails or the network price is not higher; a network price of 5.2
            // against an old 5 leaves the suggestion at 5.5.
            if (afterGasPrice.isEmpty()) {
                afterGasPrice = (BigDecimal(beforeGasPrice)
                    .multiply(BigDecimal("1.1"))).stripTrailingZeros().toPlainString()
            }
            // The user may raise the suggested price but not go below it.
            minGasPrice = afterGasPrice
            // The coroutine runs off the main thread, so the text box is updated on Main.
            withContext(Dispatchers.Main) {
                afterET.setText(afterGasPrice)
            }
        }

        confirmTV.setOnClickListener {
            try {
                // throws on non-numeric input, handled below
                BigDecimal(afterET.text.toString())
                // compareTo ignores scale, so with a minimum of 5.5 an entry of 5.50 passes and
                // 5.4 is rejected.
                if (BigDecimal(minGasPrice).compareTo(BigDecimal(afterET.text.toString())) > 0) {
                    DialogUtils.showErrorCode(context, ErrorEnum.ErrorLowMinerFee.code)
                    return@setOnClickListener
                }
                afterGasPrice = afterET.text.toString()
            } catch (err: Throwable) {
                // Non-numeric input gets the same low-fee error as a price that is too low.
                DialogUtils.showErrorCode(context, ErrorEnum.ErrorLowMinerFee.code)
                return@setOnClickListener
            }
            // afterGasPrice now holds the accepted entry, which is the price used for signing and
            // for saveTx.
            speedUpTransaction(afterGasPrice, nonce)
        }

        cancelTV.setOnClickListener {
            dialog!!.dismiss()
        }

        // A tap on the sheet background hides the keyboard opened by the price field.
        boxCL.setOnClickListener {
            hideKeyboard(afterET.windowToken)
        }
    }

    /**
     * Builds the replacement transaction off the main thread, then opens the password prompt and
     * the fingerprint prompt; each one can call resolveSend on its own.
     */
    private fun speedUpTransaction(gasPrice: String, nonce: Long) {
        GlobalScope.launch {
            var token: EthToken? = null
            // If the asset lookup fails, token stays null, ethTx becomes null, and entering the
            // right password then shows a request error.
            if (contract.isNotEmpty()) {
                val result = BscAssetRepository().getAssetDetail(contract)
                if (result is O3Result.Success) {
                    ethTokenDetail = result.data
                    token = ethTokenDetail
                }
            }
            // Native transfers need no lookup, so the token always comes from BscUtils here.
            if (contract.isEmpty()) {
                token = BscUtils.getNativeToken()
            }
            val ethTx = if (contract.isNotEmpty()) {
                if (token != null) {
                    // abs drops any sign from the stored amount, so "-1.50" becomes "1.5".
                    val amount = BigDecimal(amount).abs().stripTrailingZeros().toPlainString()
                    EthUtils.createTokenTransaction(to, amount, gasPrice, token, nonce, chainType = ChainEnum.BSC.name)
                } else {
                    null
                }
            } else {
                if (token != null) {
                    val amount = BigDecimal(amount).abs().stripTrailingZeros().toPlainString()
                    EthUtils.createEthTransaction(to, amount, gasPrice, token, nonce, chainType = ChainEnum.BSC.name)
                } else {
                    null
                }
            }
            // Both prompts are opened on Main, because they add fragments to childFragmentManager.
            withContext(Dispatchers.Main) {
            DialogTransferPass.show(childFragmentManager) { password: String ->
                if (password == "") {
                    fingerprint?.cancellationSignal?.cancel()
                    return@show
                }

                // This loader covers only the wallet lookup; it is closed before resolveSend shows
                // its own loader.
                val loader = DialogUtils.showLoader(childFragmentManager, R.string.wait_for_trans, false)
                GlobalScope.launch {
                    try {
                        val wallet = withContext(Dispatchers.IO) {
                            // Decrypting the wallet with the password runs on IO; a null result or
                            // an empty address counts as a wrong password.
                            BscUtils.findWallet(requireContext(), password, "")
                        }
                        // A null ethTx with a correct password is reported as a request error.
                        if (wallet != null &&
                            wallet.address.isNotEmpty() &&
                            ethTx != null) {
                            withContext(Dispatchers.Main) {
                                loader.dismiss()
                            }
                            resolveSend(ethTx)
                        } else {
                            withContext(Dispatchers.Main) {
                                loader.dismiss()
                                // Picks the request error when the wallet was found but ethTx is
                                // null, and the password error in every other case.
                                DialogUtils.showErrorCode(requireContext(), if (wallet != null && wallet.address.isNotEmpty()) ErrorEnum.ErrorRequest.code else ErrorEnum.ErrorPassword.code)
                            }
                        }
                    } catch (err: Throwable) {
                        withContext(Dispatchers.Main) {
                            loader.dismiss()
                            // Also closes resolveSend's loader, since the exception may be thrown
                            // while it is sending.
                            this@DialogBscSpeedUp.loader?.dismiss()
                            DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorRequest.code)
                        }
                    }
                }
            }
            // Null when ethTx is null or the device is below Android M, so the password callback's
            // cancel call then does nothing.
            fingerprint = ethTx?.let {
                fingerprintSend(
                    it
                )
            }
            }
        }
    }

    /**
     * Does nothing for a null token, for example when the field is not attached to a window.
     */
    fun hideKeyboard(windowToken: IBinder?) {
        if (windowToken != null) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * On Android M and higher it always returns a FingerprintM, but it starts authentication only
     * when the device can authenticate and fingerprint use is turned on. Only onSuccess leads to a
     * send; every other result is ignored.
     */
    internal fun fingerprintSend(rawTransaction: RawTransaction): FingerprintM? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprint = FingerprintM()
            if (fingerprint.canAuthenticate(requireContext())) {
                if (AppPreferences.isFingerprintSet()) {
                    fingerprint.authenticate(requireActivity(), childFragmentManager) {
                        when (it) {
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
                                            // The toast is shown on Main before the send starts.
                                            DialogUtils.showResToast(requireContext(), R.string.use_password)

                                        }
                                        resolveSend(rawTransaction)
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
     * Replaces the stored pending record for the old txid with one for the new txid, under the
     * same nonce.
     */
    private fun saveTx(timeStamp: Long, txid: String) {
        // The old status is read before the record is removed, because the new status depends on
        // it.
        val pendingTx = TransactionState.findEthTx(contract, beforeTxid, AppPreferences.walletType)
        val statusOld = pendingTx?.status
        TransactionState.removeEthConfirmTx(contract, beforeTxid, chainType = AppPreferences.walletType)
        // gas limit: token transfer or native transfer
        val feeLimit = BigDecimal(if (contract.isNotEmpty()) "60000" else "21000")
        val fee = feeLimit
            .multiply(BigDecimal(afterGasPrice))
            .divide(BigDecimal(10).pow(9))
            .stripTrailingZeros()
            .toPlainString()

        // Token transfers leave from and to empty and put the addresses into the token transfer
        // entry.
        val from = if (contract.isEmpty()) arrayListOf(AppPreferences.chosenAddress) else arrayListOf()
        val to = if (contract.isEmpty()) arrayListOf(to) else arrayListOf()
        val limit = feeLimit.toLong()
        val asset = if (contract.isNotEmpty()) {
            val from = AppPreferences.chosenAddress
            EthTxTokenTransfer(
                "",
                from,
                this.to,
                contract,
                ethTokenDetail.name,
                ethTokenDetail.symbol,
                ethTokenDetail.decimals,
                amount
            )
        } else {
            EthTxTokenTransfer()
        }

        // Old SpeedUpCanceling or Canceling results in SpeedUpCanceling; any other old status, or
        // none, results in Accelerating.
        var status = TxStatus.SpeedUpCanceling
        if (statusOld != status.status) {
            if (statusOld != TxStatus.Canceling.status) {
                status = TxStatus.Accelerating
            }
        }

        val txItem = EthTxListItem(
            txid,
            from,
            to,
            amount,
            block_time = timeStamp,
            fees = fee,
            token_transfers = asset,
            status = status.status,
            nonce = nonce,
            gas_limit = limit,
            gas_price = afterGasPrice
        )
        TransactionState.saveEthConfirmTx(contract, txItem)
    }

    /**
     * Shows a loader, signs with the current wallet's decrypted key and broadcasts. On success it
     * records the transaction and reports true, on error it reports false, and in both cases it
     * closes the dialog.
     */
    suspend fun resolveSend(ethTx: RawTransaction) {
        withContext(Dispatchers.Main) {
            loader = DialogUtils.showLoader(
                childFragmentManager,
                R.string.speed_up_ing,
                false
            )
        }
        val db = O3Database.getInstance(requireContext())
        // The wallet!! below throws when there is no current wallet, and the callers' catch blocks
        // report that as a request error.
        val wallet = db?.walletDao?.getCurrentWallet()
        val signedMessage = TransactionEncoder.signMessage(
            ethTx,
            Credentials.create(
                BscUtils.decryptPrivateKey(wallet!!)
            )
        )
        val hexValue = Numeric.toHexString(signedMessage)
        val result = EthRepository().sendRawTransaction(hexValue, ChainEnum.BSC.name)
        if (result is O3Result.Success) {
            // A successful send yields a pair of block time and the new txid, in that order.
            val pair = result.data as Pair<*, *>
            saveTx((pair.first as Number).toLong(), pair.second as String)
            withContext(Dispatchers.Main) {
                loader?.dismiss()
                onDismissListener?.invoke(true)
                dialog!!.dismiss()
            }
        }
        if (result is O3Result.Error) {
            withContext(Dispatchers.Main) {
                loader?.dismiss()
                onDismissListener?.invoke(false)
                dialog!!.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
