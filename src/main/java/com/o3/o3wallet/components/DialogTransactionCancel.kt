/*
 * Replaces a pending transaction by sending a zero-value transfer from the chosen address to
 * itself with the same nonce and a higher gas price, shown as a bottom-sheet dialog. The companion
 * show() opens it. onStart then proposes a gas price and checks the user's input.
 * cancelTransaction builds the replacement and asks for a password or fingerprint, either of which
 * leads to resolveSend for signing and broadcasting. saveTx records the new transaction as
 * canceling and drops the old one. The outcome reaches the caller through onDismissListener, and
 * every dismissal also reports null.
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
import com.o3.o3wallet.api.repository.EthAssetRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.EthTxTokenTransfer
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import com.o3.o3wallet.utils.eth.EthUtils
import com.o3.o3wallet.utils.AppPreferences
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
 * 取消交易（旧的交易增加燃料费）
 */
@SuppressLint("ValidFragment")
class DialogTransactionCancel(
    _contract: String = "",
    _beforeTxid: String = "",
    _before: String = "",
    _nonce: Long = 0,
    _chainType: String = ""
) :
    BottomSheetDialogFragment() {

    /**
     * Identifies the old transaction's records together with beforeTxid: saveTx deletes the stored
     * NFT record and the pending entry matching both.
     */
    private var contract: String = _contract
    private var beforeTxid: String = _beforeTxid
    /**
     * Gas price of the old transaction as a decimal string in gwei; it is parsed with BigDecimal,
     * so a non-numeric value makes onStart's coroutine throw.
     */
    private var beforeGasPrice: String = _before
    /**
     * The old transaction's nonce, reused so the new transaction takes its place instead of
     * queuing behind it.
     */
    private var nonce: Long = _nonce
    var chainType: String = _chainType

    private lateinit var beforeTV: TextView
    private lateinit var afterET: EditText

    /**
     * Lowest gas price confirm accepts. It stays empty until onStart's gas query finishes, so
     * confirming earlier fails to parse and shows the low-fee error.
     */
    private var minGasPrice: String = ""
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * The proposed gas price in gwei, and after a valid confirm the user's value; saveTx reads it
     * to compute and store the fee.
     */
    var afterGasPrice: String = ""
        get() {
            return field
        }
        set(value) {
            field = value
        }

    private lateinit var cancelTV: TextView
    private lateinit var confirmTV: TextView
    private lateinit var contentTV: TextView

    private lateinit var boxCL: ConstraintLayout

    private lateinit var behavior: BottomSheetBehavior<View>
    private var loader: DialogLoader? = null
    private var fingerprint: FingerprintM? = null

    companion object {
        /**
         * Process-wide guard so only one cancel dialog opens at a time; it is cleared only by the
         * dismiss listener set in show().
         */
        var showing = false

        //  function for other class call this dialog
        @SuppressLint("StaticFieldLeak")
        fun show(
            manager: FragmentManager,
            contract: String,
            beforeTxid: String,
            before: String,
            nonce: Long,
            chainType: String,
            callback: (Boolean?) -> Unit
        ) {
            // A second call while a dialog is open returns without calling the callback.
            if (showing) return
            showing = true
            val dialog = DialogTransactionCancel(contract, beforeTxid, before, nonce, chainType)
            dialog.show(manager, "selector")
            dialog.setOnDismissListener {
                showing = false
                callback(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_container)
        val contentView = View.inflate(context, R.layout.dialog_transaction_cancel, null)
        dialog.setContentView(contentView)
        // The behavior comes from the sheet container that holds the inflated layout, and onStart
        // uses it to open the sheet fully expanded.
        behavior = BottomSheetBehavior.from(contentView.parent as View)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            dialog.window?.decorView?.run {
                @Suppress("DEPRECATION")
                systemUiVisibility = 0
            }
        }
        return dialog
    }

    private var onDismissListener: ((Boolean?) -> (Unit))? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including those made after resolveSend has already
        // reported true or false, so the caller sees the result followed by null.
        onDismissListener?.invoke(null)
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val dialog = getDialog()!!
        boxCL = dialog.findViewById(R.id.transactionCancelCL)

        cancelTV = dialog.findViewById(R.id.transactionCancelCancelTV)
        beforeTV = dialog.findViewById(R.id.transactionCancelBeforeTV)
        afterET = dialog.findViewById(R.id.transactionCancelAfterET)
        confirmTV = dialog.findViewById(R.id.transactionCancelConfirmTV)
        beforeTV.text = beforeGasPrice + " GWEI"

        contentTV = dialog.findViewById(R.id.transactionCancelContentTV)
        contentTV.text = getString(R.string.cancel_warn, WalletsUtils.getAssetName(chainType))

        // Proposes the larger of 1.1 times the old price and the network price. With an old price
        // of 20 gwei, a network price of 30e9 wei becomes 30 and beats 22, giving "30". A network
        // price of 21 gwei leaves the field empty and the fallback gives "22". A failed query also
        // falls back to 1.1 times the old price.
        GlobalScope.launch {
            val result = EthRepository().ethGasPrice(chainType)
            if (result is O3Result.Success) {
                val data = result.data as BigInteger
                val number = BigDecimal(data).divide(BigDecimal(10).pow(9))
                if (BigDecimal(beforeGasPrice).multiply(BigDecimal("1.1")) < number) {
                    afterGasPrice = number.stripTrailingZeros().toPlainString()
                }
            }
            if (afterGasPrice.isEmpty()) {
                afterGasPrice = BigDecimal(beforeGasPrice).multiply(BigDecimal("1.1"))
                    .stripTrailingZeros().toPlainString()
            }
            // The proposal becomes the floor, so the user can raise the price but not lower it
            // below it.
            minGasPrice = afterGasPrice
            withContext(Dispatchers.Main) {
                afterET.setText(afterGasPrice)
            }
        }

        confirmTV.setOnClickListener {
            try {
                // throws when the input is not a number
                BigDecimal(afterET.text.toString())
                // Equal values pass, so the proposed price itself is accepted.
                if (BigDecimal(minGasPrice) > BigDecimal(afterET.text.toString())) {
                    DialogUtils.showErrorCode(context, ErrorEnum.ErrorLowMinerFee.code)
                    return@setOnClickListener
                }
                afterGasPrice = afterET.text.toString()
            } catch (t: Throwable) {
                // Any parse failure, including the empty minGasPrice before the gas query ends,
                // shows the same low-fee error code.
                DialogUtils.showErrorCode(context, ErrorEnum.ErrorLowMinerFee.code)
                return@setOnClickListener
            }

            cancelTransaction(afterGasPrice, nonce)
        }

        cancelTV.setOnClickListener {
            getDialog()!!.dismiss()
        }
        boxCL.setOnClickListener {
            hideKeyboard(afterET.windowToken)
        }
    }

    private fun cancelTransaction(afterGasPrice: String, nonce: Long) {
        GlobalScope.launch {
            val accountRepository = EthAssetRepository()
            // A failed balance query is ignored and the native token keeps whatever balance
            // getNativeToken gave it.
            val result = accountRepository.getBalances(network = chainType)
            val nativeToken = WalletsUtils.getNativeToken(chainType)
            if (result is O3Result.Success) {
                val balance = result.data
                nativeToken.balance = balance.balance
                nativeToken.image_url = balance.image_url
            }
            // Sent to the chosen address with value "0", so the replacement moves no funds and
            // costs only gas.
            val transaction = EthUtils.createEthTransaction(
                to = AppPreferences.chosenAddress,
                value = "0",
                gasPrice = afterGasPrice,
                token = nativeToken, nonce = nonce, chainType = chainType
            )
            // The password dialog and, where available, the fingerprint prompt run side by side,
            // and either one can lead to resolveSend.
            DialogTransferPass.show(childFragmentManager) {
                if (it == "") {
                    // empty input stops the fingerprint prompt
                    fingerprint?.cancellationSignal?.cancel()
                    return@show
                }
                val vLoader = DialogUtils.showLoader(childFragmentManager, R.string.verifying, false)
                GlobalScope.launch {
                    try {
                        val wallet = withContext(Dispatchers.IO) {
                            WalletsUtils.verifyPassword(requireContext(), it, chainType)
                        }
                        // A wallet whose address for this chain comes back empty is treated like a
                        // wrong password.
                        if (wallet == null || WalletsUtils.getAddress2(wallet, chainType).isEmpty()) {
                            withContext(Dispatchers.Main) {
                                vLoader.dismiss()
                                DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorPassword.code)
                            }
                            return@launch
                        }
                        withContext(Dispatchers.Main) {
                            vLoader.dismiss()
                        }
                        // A null transaction from createEthTransaction ends the flow here with the
                        // verifying loader closed and nothing sent.
                        transaction?.let { tx -> resolveSend(tx) }
                    } catch (t: Throwable) {
                        withContext(Dispatchers.Main) {
                            vLoader.dismiss()
                            loader?.dismiss()
                            DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorRequest.code)
                        }
                    }
                }
            }
            // Stored after the password dialog opens; the password callback reads this field later
            // to cancel the fingerprint prompt.
            fingerprint = transaction?.let { fingerprintSend(it) }
        }
    }

    private fun fingerprintSend(tx: RawTransaction): FingerprintM? {
        // Below API M, or without hardware support or without the app's fingerprint setting, this
        // returns no prompt and only the password path remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprint = FingerprintM()
            if (fingerprint.canAuthenticate(requireContext()) && AppPreferences.isFingerprintSet()) {
                fingerprint.authenticate(requireActivity(), childFragmentManager) {
                    // Continues only when the result equals onSuccess and differs from the
                    // unavailable, cancel, failed and no-enrollment codes; every other result is
                    // ignored.
                    if (!(it != fingerprint.unavailable && it != fingerprint.onCancel && it != fingerprint.onFailed
                                && it != fingerprint.noneEnrolled && it == fingerprint.onSuccess)
                    ) {
                        return@authenticate
                    }
                    GlobalScope.launch {
                        try {
                            withContext(Dispatchers.Main) {
                                DialogUtils.showResToast(requireContext(), R.string.verify_success)
                            }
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
            return fingerprint
        }
        return null
    }

    /**
     * Signs the transaction with the current wallet's key and broadcasts it.
     */
    suspend fun resolveSend(tx: RawTransaction) {
        // The loader is kept in the field so the error handlers in cancelTransaction and
        // fingerprintSend can close it if signing or sending throws.
        loader = withContext(Dispatchers.Main) {
            DialogUtils.showLoader(
                childFragmentManager,
                R.string.sending,
                false
            )
        }
        val privateKey = WalletsUtils.getPrivateKey()
        // Signed with the key returned by WalletsUtils.getPrivateKey(), not the wallet object from
        // password checking.
        val signedTransaction =
            Numeric.toHexString(TransactionEncoder.signMessage(tx, Credentials.create(privateKey)))
        val result = EthRepository().sendRawTransaction(signedTransaction, chainType)
        if (result is O3Result.Success) {
            // The success payload is read as time first and txid second, matching saveTx's
            // parameters.
            saveTx(result.data.first, result.data.second)
            withContext(Dispatchers.Main) {
                loader?.dismiss()
                onDismissListener?.invoke(true)
                dialog!!.dismiss()
            }
        } else if (result is O3Result.Error) {
            // Switch to ui thread
            withContext(Dispatchers.Main) {
                loader?.dismiss()
                onDismissListener?.invoke(false)
                dialog!!.dismiss()
            }
        }
    }

    private suspend fun saveTx(time: Long, txid: String) {
        withContext(Dispatchers.IO) {
            val dao = O3Database.getInstance(BaseApplication.CONTEXT)?.nftTransRecordDao
            // Deletes the stored NFT record for the old txid and contract on the IO dispatcher
            // before the new pending entry is written.
            dao?.deleteByTxHash(beforeTxid, contract)
        }
        // The fee assumes the plain-transfer gas limit of 21000. For example, at 30 gwei the fee
        // is 21000 × 30 / 10^9 = 0.00063.
        val gasFeeRaw = BigDecimal("21000")
        val gasFee = gasFeeRaw
            .multiply(BigDecimal(afterGasPrice))
            .divide(BigDecimal(10).pow(9))
            .stripTrailingZeros()
            .toPlainString()
        val eth = TransactionState
        val addrFrom = arrayListOf<String>(AppPreferences.chosenAddress)
        val addrTo = arrayListOf<String>(AppPreferences.chosenAddress)
        val transfer = EthTxTokenTransfer()
        // Saved with status Canceling, gas limit 21000 and the reused nonce, so the list shows it
        // in place of the transaction being replaced.
        val transactionListItem = EthTxListItem(
            txid, addrFrom, addrTo, "0", 0, time, 0, gasFee, transfer, TxStatus.Canceling.status,
            gas_limit = 21000, nonce = nonce, gas_price = afterGasPrice
        )
        eth.saveEthConfirmTx("", transactionListItem, chainType)
        // The old pending entry is removed only after the new one is saved.
        eth.removeEthConfirmTx(contract, beforeTxid, chainType = chainType)
    }

    fun hideKeyboard(token: IBinder?) {
        // A null token, such as when the field is not attached to a window, does nothing.
        token?.let {
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * show() sets this listener, so both the send result and the null from onDismiss reach the
     * caller's callback.
     */
    fun setOnDismissListener(listener: ((Boolean?) -> (Unit))?) {
        onDismissListener = listener
    }
}
