/*
 * Shows a bottom sheet that replaces a pending BSC transaction with a zero-value transfer to the
 * chosen address, signed with the same nonce at a higher gas price. The companion's show() opens
 * one instance at a time and sends its outcome to the caller's callback. onStart proposes a gas
 * price and checks the user's entry. cancelTransaction builds the raw transaction and asks for a
 * password, or a fingerprint where available. resolveSend signs, broadcasts and reports true or
 * false. On success, saveTx records the new transaction as Canceling and drops the one it
 * replaces.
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.BscAssetRepository
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.EthTxTokenTransfer
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.eth.EthUtils
import androidx.fragment.app.FragmentManager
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

@SuppressLint("ValidFragment")
class DialogBscTransactionCancel(_contract: String = "", _beforeTxid: String = "", _before: String = "", private var nonce: Long = 0) : BottomSheetDialogFragment() {

    companion object {
        /**
         * Process-wide guard. While it is true, further show() calls return at once and their
         * callbacks never fire.
         */
        var showing = false

        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager, contract: String, beforeTxid: String, before: String, nonce: Long, callback: (sure: Boolean?) -> Unit) {
            if (showing) return
            showing = true
            val dialog = DialogBscTransactionCancel(contract, beforeTxid, before, nonce)
            dialog.show(manager, "selector")
            // Registered right after show(). The callback can get true or false from resolveSend,
            // then null from onDismiss, so a successful send reaches it twice.
            dialog.setOnDismissListener {
                showing = false
                callback.invoke(it)
            }
        }
    }

    private val contract = _contract
    private val beforeTxid = _beforeTxid
    /**
     * Gas prices are decimal strings in GWEI. afterGasPrice starts as the proposal from onStart
     * and becomes the user's accepted entry. minGasPrice is the floor the entry is checked
     * against.
     */
    var beforeGasPrice = _before
    private lateinit var cancelTV: TextView
    var afterGasPrice = ""
    var minGasPrice = ""
    private lateinit var beforeTV: TextView
    private lateinit var afterET:EditText
    private lateinit var contentTV: TextView
    private lateinit var confirmTV: TextView
    private var onDismissListener: ((sure: Boolean?) -> Unit)? = null
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var boxCL: ConstraintLayout
    /**
     * Set by resolveSend. Error paths dismiss it too, since a send may fail after it is shown.
     */
    var loader: DialogLoader?=null
    var fingerprint : FingerprintM? = null


    /**
     * Runs off the main thread. If the balance request fails, the native token keeps whatever
     * balance BscUtils gave it. A null transaction means nothing is ever sent and no fingerprint
     * prompt starts.
     */
    private fun cancelTransaction(gasPrice: String, nonce: Long) {
        GlobalScope.launch {
            val result = BscAssetRepository().getBalances()
            val token = BscUtils.getNativeToken()
            if (result is O3Result.Success) {
                val balances = result.data
                token.balance = balances.balance
                token.image_url = balances.image_url
            }
            // A zero-value transfer to our own address with the pending nonce replaces the original transaction
            val to = AppPreferences.chosenAddress
            val value = "0"
            val transaction = EthUtils.createEthTransaction(to, value, gasPrice, token, nonce, chainType = ChainEnum.BSC.name)
            // The password dialog opens first. The fingerprint prompt starts after it, so either
            // one can lead to resolveSend.
            DialogTransferPass.show(childFragmentManager) { pass ->
                if(pass==""){
                    fingerprint?.cancellationSignal?.cancel()
                    return@show
                }
                // This local loader only covers the password check. resolveSend shows its own
                // loader in the field of the same name, which is why the catch below dismisses
                // both.
                var loader = DialogUtils.showLoader(childFragmentManager, R.string.transaction_cancelling, false)
                GlobalScope.launch {
                    try {
                        val wallet = withContext(Dispatchers.IO) {
                            // The password only has to open a wallet with a keystore. resolveSend
                            // then signs with the database's current wallet, not with this one.
                            BscUtils.findWallet(requireContext(), pass, "")
                        }
                        if (wallet == null || wallet.keystore.isNullOrEmpty()) {
                            withContext(Dispatchers.Main) {
                                loader.dismiss()
                                DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorPassword.code)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                loader.dismiss()
                            }
                            if (transaction != null) {
                                resolveSend(transaction)
                            }
                        }

                    } catch (e: Throwable) {
                        withContext(Dispatchers.Main) {
                            loader.dismiss()
                            this@DialogBscTransactionCancel.loader?.dismiss()
                            DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorRequest.code)
                        }


                    }
                }
            }
            // Stored so an empty password result can cancel this pending prompt through its
            // cancellationSignal.
            fingerprint = if (transaction != null) fingerprintSend(transaction) else null
        }
    }

    /**
     * Returns null below API 23. Otherwise it returns the FingerprintM, even when no prompt was
     * started because fingerprints are unavailable or not set up. Only the onSuccess branch acts;
     * the other outcomes leave the password dialog as the way forward.
     */
    fun fingerprintSend(transaction: RawTransaction): FingerprintM? {
        if (Build.VERSION.SDK_INT >= 23) {
            val fingerprint = FingerprintM()
            if (fingerprint.canAuthenticate(requireContext()) && AppPreferences.isFingerprintSet()) {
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
                                        DialogUtils.showResToast(requireContext(), R.string.fingerprint_success)
                                    }
                                    resolveSend(transaction)
                                } catch (e: Throwable) {
                                    withContext(Dispatchers.Main) {
                                        loader?.dismiss()
                                        DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorRequest.code)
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

    private fun saveTx(time: Long, txHash: String) {
        // The fee uses the fixed 21000 gas limit that is also recorded below. Dividing GWEI by
        // 10^9 always terminates, so divide() without a scale cannot throw here. Example: 5.5 GWEI
        // gives 21000 × 5.5 / 10^9 = 0.0001155.
        val fee = BigDecimal(21000).multiply(BigDecimal(afterGasPrice)).divide(BigDecimal(10).pow(9)).stripTrailingZeros().toPlainString()
        val from = arrayListOf(AppPreferences.chosenAddress)
        val to = arrayListOf(AppPreferences.chosenAddress)
        val asset = EthTxTokenTransfer()
        val state = TxStatus.Canceling.status
        // The record has the same address as sender and receiver, with value "0", matching the
        // transaction that was sent.
        TransactionState.saveEthConfirmTx("", EthTxListItem(txHash, from, to, "0", 0, time, 0, fee, asset, state, gas_limit = 21000,
                gas_price = afterGasPrice, nonce = nonce))
        // The original entry is found by contract and beforeTxid, so its pending entry gives way
        // to the Canceling one.
        TransactionState.removeEthConfirmTx(contract, beforeTxid, chainType = AppPreferences.walletType)
    }

    fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        val contentView = View.inflate(context, R.layout.dialog_bsc_transaction_cancel, null)
        dialog.setContentView(contentView)
        // The content view's parent is the sheet container, which is what BottomSheetBehavior.from
        // needs. onStart relies on this lateinit being set here.
        behavior = BottomSheetBehavior.from(contentView.parent as View)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clears every system UI flag set on the decor view.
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

        // Expanded so the whole sheet, input field included, is visible without dragging.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        boxCL = dialog!!.findViewById(R.id.transactionCancelCL)
        cancelTV = dialog!!.findViewById(R.id.transactionCancelCancelTV)
        contentTV = dialog!!.findViewById(R.id.transactionCancelContentTV)
        beforeTV = dialog!!.findViewById(R.id.transactionCancelBeforeTV)
        afterET = dialog!!.findViewById(R.id.transactionCancelAfterET)
        confirmTV = dialog!!.findViewById(R.id.transactionCancelConfirmTV)
        beforeTV.text = beforeGasPrice + " GWEI"
        contentTV.text = getString(R.string.gas_incress_one_tenth,ChainEnum.BSC.assetName)
        // The proposal is filled in asynchronously. Until it arrives minGasPrice is empty, so a
        // tap on confirm fails to parse and shows the low-fee error.
        GlobalScope.launch {
            var gasPriceResult = EthRepository().ethGasPrice(ChainEnum.BSC.name)
            if (gasPriceResult is O3Result.Success) {
                // eth_gasPrice gives wei; dividing by 10^9 gives GWEI, the unit shown in the
                // sheet.
                var networkGasPrice = BigDecimal((gasPriceResult.data as BigInteger)).divide(BigDecimal(10).pow(9))
                // Proposes the larger of 110% of the old price and the network price. Example: old
                // 5 and network 6 gives 6; old 5 and network 5 gives 5.5.
                if (BigDecimal(beforeGasPrice).multiply(BigDecimal("1.1")) < networkGasPrice) {
                    afterGasPrice = networkGasPrice.stripTrailingZeros().toPlainString()
                }
            }
            // Also covers a failed gas price request, which falls back to the 10% increase.
            if (afterGasPrice.isEmpty()) {
                afterGasPrice = BigDecimal(beforeGasPrice).multiply(BigDecimal("1.1"))!!.stripTrailingZeros().toPlainString()
            }
            minGasPrice = afterGasPrice
            withContext(Dispatchers.Main) {
                afterET.setText(afterGasPrice)
            }
        }


        confirmTV.setOnClickListener {
            try {
                // Parsed first so that empty or non-numeric input goes to the catch and shows the
                // same low-fee error.
                BigDecimal(afterET.text.toString())
                if (BigDecimal(minGasPrice) > BigDecimal(afterET.text.toString())) {
                    DialogUtils.showErrorCode(context,ErrorEnum.ErrorLowMinerFee.code)
                    return@setOnClickListener
                }
                // Kept in the field so saveTx computes the fee from the price the user actually
                // confirmed.
                afterGasPrice = afterET.text.toString()
            } catch (e: Throwable) {
                DialogUtils.showErrorCode(context,ErrorEnum.ErrorLowMinerFee.code)
                return@setOnClickListener
            }
            cancelTransaction(afterGasPrice, nonce)
        }
        cancelTV.setOnClickListener {
            dialog!!.dismiss()
        }
        boxCL.setOnClickListener {
            hideKeyboard(afterET.windowToken)
        }
    }
    /**
     * Runs on the calling coroutine's dispatcher and hops to Main only for UI. If there is no
     * current wallet, wallet!! throws, and the caller's catch shows the request error.
     */
    suspend fun resolveSend(transaction: RawTransaction) {
        withContext(Dispatchers.Main) {
            loader = DialogUtils.showLoader(childFragmentManager, R.string.sending_transaction, false)
        }
        val database =O3Database.getInstance(requireContext())
        val wallet = database?.walletDao?.getCurrentWallet()
        val signedData = TransactionEncoder.signMessage(transaction, Credentials.create(BscUtils.decryptPrivateKey(wallet!!)))
        val sendResult = EthRepository().sendRawTransaction(Numeric.toHexString(signedData), ChainEnum.BSC.name)
        when (sendResult) {
            is O3Result.Success -> {
                // A successful send yields a pair of a numeric time and the new transaction hash,
                // which saveTx records.
                val data = sendResult.data as Pair<*, *>
                saveTx((data.first as Number).toLong(), data.second as String)
                withContext(Dispatchers.Main) {
                    loader?.dismiss()
                    // Reports true before dismissing; the dismiss then adds a null report through
                    // onDismiss.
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
     * The companion's show() sets this. Both explicit results and onDismiss's null report go
     * through it.
     */
    fun setOnDismissListener(onDismissListener: ((sure: Boolean?) -> Unit)?) {
        this.onDismissListener = onDismissListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
