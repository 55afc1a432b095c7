/*
 * A bottom sheet that lets the user replace a pending HECO transaction with a zero-value transfer
 * to their own address at a higher gas price. onStart suggests a new gas price in gwei and sets it
 * as the minimum. The confirm button checks the entered value and calls cancelTransaction, which
 * builds the raw transaction and opens a password prompt and, where available, a fingerprint
 * prompt. Either path ends in resolveSend, which signs, broadcasts and saves the result through
 * saveTx, then closes the sheet. The caller learns the outcome through the listener set in the
 * companion show.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.math.BigDecimal

/**
 * The constructor arguments are copied into fields by init, because a system-recreated instance
 * gets no arguments, which is why onCreate dismisses in that case.
 */
@SuppressLint("ValidFragment")
class DialogHecoTransactionCancel (_contract: String = "",_beforeTxid:String = "",_before:String = "", nonce :Long = 0): BottomSheetDialogFragment() {

    companion object{
        /**
         * Process-wide guard so that only one cancel sheet is open at a time; it is cleared on the
         * first listener call after dismissal.
         */
        var showing = false
        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager, contract: String, beforeTxid:String, before:String, nonce: Long, callback: (Boolean?) -> Unit) {
            if (showing) {
                return
            }
            showing = true
            // The fragment transaction commits asynchronously, so the listener is set before
            // onDismiss can run. The callback may be called twice: first with true or false from
            // resolveSend, then with null from onDismiss.
            val dialog = DialogHecoTransactionCancel(contract,beforeTxid,before,nonce)
            dialog.show(manager, "selector")
            dialog.setOnDismissListener {
                showing = false
                callback(it)
            }
        }
    }

    private lateinit var boxCL: ConstraintLayout
    private lateinit var cancelTV: TextView
    private lateinit var contentTV: TextView
    private lateinit var beforeTV: TextView
    private lateinit var afterET: EditText
    private lateinit var confirmTV: TextView

    private var contract =""
    private var beforeTxid =""
    /**
     * Values in gwei as decimal strings; minGasPrice stays empty until the gas price lookup in
     * onStart finishes.
     */
    private var beforeGasPrice =""
    private var afterGasPrice =""
    private var minGasPrice =""
    private var nonce : Long =0
    private var loader: DialogLoader? = null
    private lateinit var behavior: BottomSheetBehavior<View>
    private var onDismissListener: ((Boolean?) -> Unit)? = null
    /**
     * Kept so a finished password path can cancel the fingerprint prompt that is open at the same
     * time.
     */
    private var fingerprint: FingerprintM? = null
    /**
     * Set on the main thread in resolveSend so that only one of the password and fingerprint paths
     * broadcasts.
     */
    private var sending = false

    init {
        contract = _contract
        beforeTxid = _beforeTxid
        beforeGasPrice = _before
        this.nonce = nonce
    }

    /**
     * The nonce is the one passed to show, so the zero-value transfer takes the nonce slot of the
     * pending transaction. A failed balance lookup falls back to an HT token with balance "0" and
     * 18 decimals.
     */
    private fun cancelTransaction(gasPrice:String,nonce: Long){
        GlobalScope.launch {
            val asset = HecoAssetRepository().getBalances()
            var token: EthToken? = null
            if (asset is O3Result.Success) {
                val res = asset.data
                token = EthToken(
                    res.balance,
                    "",
                    18,
                    res.image_url,
                    "Huobi Token",
                    "HT",
                    "ht",
                    false
                )
            }
            token = token?:EthToken(
                "0",
                "",
                18,
                "",
                "Huobi Token",
                "HT",
                "ht",
                false
            )
            // 打包交易
            val raw = EthUtils.createEthTransaction(AppPreferences.chosenAddress, "0", gasPrice, token, nonce, chainType = ChainEnum.HECO.name)
            // An empty string means the password prompt was closed without a password, so the
            // fingerprint prompt is cancelled too.
            DialogTransferPass.show(childFragmentManager) {
                if(it==""){
                    fingerprint?.cancellationSignal?.cancel()
                    return@show
                }
                val loader = DialogUtils.showLoader(childFragmentManager, R.string.tx_signing, false)
                GlobalScope.launch {
                    try {
                        // The loaded wallet only confirms the password; resolveSend signs with the
                        // key decrypted from the current wallet in the database.
                        val wallet = withContext(Dispatchers.IO) {
                            HecoUtils.loadWallet(requireContext(), it, "")
                        }
                        if (wallet != null  && wallet.address.isNotEmpty()) {
                            withContext(Dispatchers.Main) {
                                loader.dismiss()
                                fingerprint?.cancellationSignal?.cancel()
                            }
                            if (raw != null) {
                                resolveSend(raw)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                loader.dismiss()
                                DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorPassword.code)
                            }
                        }
                    } catch (e: Throwable) {
                        withContext(Dispatchers.Main) {
                            loader.dismiss()
                            this@DialogHecoTransactionCancel.loader?.dismiss()
                            sending = false
                            DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorRequest.code)
                        }
                    }
                }
            }
            // This runs right after the password prompt opens, so both prompts can be pending and
            // the first to succeed sends.
            fingerprint = if (raw != null) fingerprintSend(raw) else null
        }
    }

    /**
     * Returns null below API 23. It returns an instance on API 23 and above even when no prompt is
     * shown because the hardware or setting is missing. Only onSuccess acts; the other outcomes
     * leave the password prompt to finish the flow.
     */
    fun fingerprintSend(raw: RawTransaction):FingerprintM?{
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fp = FingerprintM()
            if (fp.canAuthenticate(requireContext()) && AppPreferences.isFingerprintSet()) {
                fp.authenticate(requireActivity(),childFragmentManager) {
                    when (it) {
                        fp.unavailable -> {}
                        fp.onCancel -> {}
                        fp.onFailed -> {}
                        fp.noneEnrolled -> {}
                        fp.onSuccess -> {
                            GlobalScope.launch {
                                try {
                                    withContext(Dispatchers.Main) {
                                        DialogUtils.showResToast(requireContext(), R.string.tx_sending)
                                    }
                                    resolveSend(raw)
                                } catch (e: Throwable) {
                                    withContext(Dispatchers.Main) {
                                        loader?.dismiss()
                                        sending = false
                                        DialogUtils.showErrorCode(context, ErrorEnum.ErrorRequest.code)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return fp
        }
        return null
    }

    /**
     * The fee uses the fixed 21000 gas limit. For example, at 2.2 gwei the fee is 21000 × 2.2 /
     * 10^9 = 0.0000462, shown as a plain string.
     */
    private fun saveTx(txHash: Long, md5: String){
        // fee
        val fee = BigDecimal("21000")
            .multiply(BigDecimal(afterGasPrice))
            .divide(BigDecimal(10).pow(9))
            .stripTrailingZeros().toPlainString()
        //转账成功保存数据库
        TransactionState.saveEthConfirmTx(
            "", EthTxListItem(
                md5,
                arrayListOf(AppPreferences.chosenAddress),
                arrayListOf(AppPreferences.chosenAddress),
                "0",
                0,
                txHash,
                0,
                fee,
                EthTxTokenTransfer(),
                TxStatus.Canceling.status,
                21000,//固定
                0,
                afterGasPrice,
                nonce
            )
        )
        //标记替换,需要的是初始交易的HASH
        TransactionState.removeEthConfirmTx(contract, beforeTxid, chainType = AppPreferences.walletType)
    }

    /**
     * 隐藏虚拟键盘
     */
    fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            // hideSoftInputFromWindow is only reached with a non-null token; a null token does
            // nothing.
            val im = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.colorPrimary)
        val bg = View.inflate(context, R.layout.pop_heco_cancel, null)
        dialog.setContentView(bg)
        // The bottom sheet behavior is attached to the container that holds the inflated content,
        // not to the content view itself. onStart uses it to expand the sheet.
        behavior = BottomSheetBehavior.from(bg.parent as View)
        if (Build.VERSION.SDK_INT >= 23) {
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
        behavior.state = BottomSheetBehavior.STATE_EXPANDED // 默认全屏展开
        // The views are looked up and their listeners set on every onStart, so they are rebound
        // each time the sheet becomes visible.
        boxCL = dialog!!.findViewById(R.id.transactionCancelCL)
        cancelTV = dialog!!.findViewById(R.id.transactionCancelCancelTV)
        contentTV = dialog!!.findViewById(R.id.transactionCancelContentTV)
        beforeTV = dialog!!.findViewById(R.id.transactionCancelBeforeTV)
        afterET = dialog!!.findViewById(R.id.transactionCancelAfterET)
        confirmTV = dialog!!.findViewById(R.id.transactionCancelConfirmTV)

        beforeTV.text = "$beforeGasPrice GWEI"
        contentTV.text = getString(R.string.swap_cancel_content, ChainEnum.HECO.assetName)


        GlobalScope.launch {

            val ethRepo = EthRepository()
            var price = BigDecimal.ZERO
            val fast =  ethRepo.ethGasPrice(ChainEnum.HECO.name)
            when(fast) {
                is O3Result.Success -> {
                    // The network price comes in wei and is converted to gwei. If the original
                    // price was 2 gwei and the network price is 3 gwei, then 2.2 < 3, so 3 is
                    // used.
                    price = BigDecimal(fast.data).divide(BigDecimal(10).pow(9))
                    // 比原交易gas多10%
                    if (BigDecimal(beforeGasPrice).multiply(BigDecimal("1.1")) < price) {
                        afterGasPrice = price.stripTrailingZeros().toPlainString()
                    }
                }
                is O3Result.Error -> {
                }
            }

           // If the network price is not above the original by more than 10%, or the lookup
           // failed, the suggestion is the original price × 1.1. For example, 2 becomes 2.2.
           if(afterGasPrice.isEmpty()) {
               afterGasPrice = BigDecimal(beforeGasPrice)
                   .multiply(BigDecimal("1.1"))
                   .stripTrailingZeros().toPlainString()
           }
            // The suggested price also becomes the floor that the confirm button enforces.
            minGasPrice = afterGasPrice
            withContext(Dispatchers.Main) {
                afterET.setText(afterGasPrice)
            }
        }

        confirmTV.setOnClickListener {


            try {
                // Parsing first means non-numeric input throws, as does an empty minGasPrice
                // before the lookup has finished. Both cases show the same low-fee error.
                BigDecimal(afterET.text.toString())
                if(BigDecimal(minGasPrice)>BigDecimal(afterET.text.toString())){
                    DialogUtils.showErrorCode(context, ErrorEnum.ErrorLowMinerFee.code)
                    return@setOnClickListener
                }
                afterGasPrice = afterET.text.toString()

            }catch (e:Throwable){
                DialogUtils.showErrorCode(context, ErrorEnum.ErrorLowMinerFee.code)
                return@setOnClickListener
            }
            //点击cancel事件
            cancelTransaction(afterGasPrice,nonce)

        }

        cancelTV.setOnClickListener {
            //点击取消按钮关闭dialog
            getDialog()!!.dismiss()
        }

        boxCL.setOnClickListener {
            //点击dialog空白区域隐藏虚拟键盘
            hideKeyboard(afterET!!.windowToken)
        }
    }

    suspend fun resolveSend( raw: RawTransaction){
        val started = withContext(Dispatchers.Main) {
            // The check-and-set runs on the main thread, so a second path that arrives while a
            // send is in progress returns without signing.
            if (sending) return@withContext false
            sending = true
            loader = DialogUtils.showLoader(childFragmentManager, R.string.send_content, false)
            true
        }
        if (!started) return
        val wallet = O3Database.getInstance(requireContext())?.accountDao?.getCurrentWallet()
        // 签名raw
        val credentials = Credentials.create(HecoUtils.decryptPrivateKey(wallet!!))
        val signedMessage = TransactionEncoder.signMessage(raw, credentials)
        val hexValue = Numeric.toHexString(signedMessage)

        // The broadcast result decides which value the listener receives before the sheet is
        // dismissed: true on success, false on error.
        val response = EthRepository().sendRawTransaction(hexValue, ChainEnum.HECO.name)
        if(response is O3Result.Success) {
            val (txHash, md5) = response.data
            // saveTx stores the new Canceling entry first, then removes the pending entry keyed by
            // contract and the original hash.
            saveTx(txHash, md5)
            withContext(Dispatchers.Main) {
                loader?.dismiss()
                onDismissListener?.invoke(true)
                getDialog()!!.dismiss()
            }
        }
        if(response is O3Result.Error){
            withContext(Dispatchers.Main) {
                loader?.dismiss()
                onDismissListener?.invoke(false)
                getDialog()!!.dismiss()
            }
        }
    }


    fun setOnDismissListener(listener: ((Boolean?) -> Unit)?) {
        onDismissListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
