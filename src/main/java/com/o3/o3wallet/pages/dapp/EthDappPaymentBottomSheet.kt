/*
 * Shows a bottom sheet that cannot be cancelled by back or outside touch, asking the user to
 * approve an Ethereum dapp call by showing sender, recipient, amount and fee, then reports the
 * choice with the chosen gas price and gas limit. Callers go through the companion show, which
 * blocks a second sheet until the first reports back. On its first start the sheet binds its
 * views, fills the fixed fields and launches a coroutine. That coroutine takes the gas limit and
 * gas price from the call parameters or asks EthRepository for them, then wires the fee, confirm
 * and cancel controls on the main thread. Gas price and gas limit live as decimal strings in
 * fields shared by that coroutine, the fee dialog callback and every listener call.
 */
package com.o3.o3wallet.pages.dapp

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.components.DialogEthTransferFee
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.ImageLoader
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Values arrive through the constructor and live only in fields, not in fragment arguments, which
 * is why a system-recreated instance dismisses itself in onCreate.
 */
class EthDappPaymentBottomSheet(
    _url: String = "",
    _favicon: Any? = null,
    _params: EthCallParameters = EthCallParameters(),
    _gasLimit: String? = null,
    _canEditGasLimit: Boolean = true
) : BottomSheetDialogFragment() {
    private var params = _params
    /**
     * Gas price in gwei as a plain decimal string, set by the init coroutine and later by the fee
     * dialog.
     */
    private var gasPrice = "0"
    /**
     * A caller-given limit takes precedence; an empty value is replaced by the estimate once the
     * coroutine has it.
     */
    private var gasLimit = _gasLimit ?: ""
    /**
     * Kept apart from gasLimit so the fee dialog can still show the estimate after the user edits
     * the limit.
     */
    private var estimatedGasLimit = ""
    private var canEditGasLimit = _canEditGasLimit
    private val url = _url
    private var favicon = _favicon


    /*
     * UI
     * */
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var cancelTV: TextView
    private lateinit var logoIV: ImageView
    private lateinit var urlTV: TextView
    private lateinit var sendSymbolTV: TextView
    private lateinit var chainNetTV: TextView
    private lateinit var amountTV: TextView
    private lateinit var feeClickV: View
    private lateinit var feeTV: TextView
    private lateinit var feeTipTV: TextView
    private lateinit var fromTV: TextView
    private lateinit var toTV: TextView
    private lateinit var confirmTV: TextView

    /**
     * Receives true on confirm, false on cancel and null on any other dismissal; confirm and
     * cancel clear it so it fires once.
     */
    private var resultListener: ((Boolean?, String, String) -> Unit)? = null

    private var dialogLoader: DialogLoader? = null

    /**
     * Besides allowing cancellation, a non-null job marks that initView has already run.
     */
    private var initJob: Job? = null

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The loader stays up until the coroutine has both gas values, and the fee, confirm and
        // cancel controls have no listeners until then.
        dialogLoader = DialogUtils.showLoader(childFragmentManager, R.string.common_loading)


        // Value is hex wei; missing or empty means zero. For example "0x3b9aca00" is 1,000,000,000
        // wei, which divided by 10^18 gives 0.000000001.
        val valueStr = params.value?.takeIf { it.isNotEmpty() }?.let { CommonUtils.removeHexPrefix(it) } ?: "0"
        // 获取要发送的代币数量
        val amount = BigDecimal(BigInteger(valueStr, 16)).divide(BigDecimal(10).pow(18))
            .stripTrailingZeros().toPlainString()

        fromTV.text = params.from
        toTV.text = params.to
        amountTV.text =
            "${BigDecimal(BigInteger(valueStr, 16)).divide(BigDecimal(10).pow(18))
                .stripTrailingZeros().toPlainString()} $unitStr"
        urlTV.text = url
        ImageLoader.loadImage(context, logoIV, favicon, 10, placeholderRes = R.drawable.chain_eth)
        sendSymbolTV.text = "${getString(R.string.common_send)} $unitStr"
        chainNetTV.text = "${BaseApplication.deviceId} ${getString(R.string.common_chain)}"


        // GlobalScope has no dispatcher of its own, so this block runs on Dispatchers.Default
        // except inside the withContext switches.
        initJob = GlobalScope.launch {
            var gasPriceHex: String? = params.gasPrice
            if (gasPriceHex?.isNotEmpty() == true) {
                gasPriceHex = CommonUtils.removeHexPrefix(gasPriceHex)
            }

            // A gas value from the dapp is hex and is used as is; only when it is absent is the
            // limit estimated over the network.
            val gasLimitObj = if (this@EthDappPaymentBottomSheet.params.gas?.isNotEmpty() == true) {
                BigDecimal(BigInteger(CommonUtils.removeHexPrefix(this@EthDappPaymentBottomSheet.params.gas!!), 16))
            } else {
                val gasLimitRes = withContext(Dispatchers.IO) {
                    EthRepository().estimateGas(
                        this@EthDappPaymentBottomSheet.params.from,
                        this@EthDappPaymentBottomSheet.params.to,
                        this@EthDappPaymentBottomSheet.params.data,
                        amount,
                        AppPreferences.walletType
                    )
                }
                when (gasLimitRes) {
                    is O3Result.Error -> {
                        // An estimation error falls back to a fixed limit of 3,000,000 instead of
                        // failing.
                        BigDecimal(BigInteger.valueOf(3000000))
                    }
                    is O3Result.Success -> {
                        BigDecimal(gasLimitRes.data)
                    }
                }
            }

            estimatedGasLimit =
                gasLimitObj.stripTrailingZeros().toPlainString()

            // A limit passed by the caller is not overwritten by the estimate.
            if (gasLimit.isEmpty()) {
                gasLimit = estimatedGasLimit
            }

            // Converts hex wei to gwei, e.g. "0x4a817c800" is 20,000,000,000 wei, giving "20". A
            // null or non-hex price throws, and the empty result sends it to the network lookup
            // below.
            gasPrice = try {
                BigDecimal(BigInteger(gasPriceHex!!, 16)).divide(BigDecimal(10).pow(9)).toPlainString()
            } catch (e: Throwable) {
                ""
            }

            if (gasPrice.isEmpty()) {
                // Converted from wei to gwei as above; an error falls back to 100 gwei.
                val gasPriceRes = EthRepository().ethGasPrice(BaseApplication.deviceId)
                gasPrice = when (gasPriceRes) {
                    is O3Result.Error -> "100"
                    is O3Result.Success -> BigDecimal(gasPriceRes.data).divide(BigDecimal(10).pow(9))
                        .toPlainString()
                }
            }


            // All view work and listener wiring must happen on the main thread.
            withContext(Dispatchers.Main) {
                dialogLoader?.dismiss()

                updateFee(BigDecimal(gasPrice), BigDecimal(gasLimit))


                feeClickV.setOnClickListener {
                    DialogEthTransferFee.show(
                        childFragmentManager,
                        gasPrice,
                        false,
                        estimatedGasLimit,
                        gasLimit,
                        canEditGasLimit,
                        BaseApplication.deviceId
                    ) {
                        // A null result means the user closed the fee dialog without choosing, so
                        // nothing changes.
                        it?.let {
                            try {
                                // Both values are parsed before either field is written, and any
                                // parse failure is swallowed, so the two fields change together or
                                // not at all.
                                val newGasPrice = BigDecimal(it.first).stripTrailingZeros().toPlainString()
                                gasLimit = BigDecimal(it.second).stripTrailingZeros().toPlainString()
                                gasPrice = newGasPrice
                                updateFee(BigDecimal(it.first), BigDecimal(gasLimit))
                            } catch (e: Throwable) {
                            }
                        }
                    }
                }



                // The listener is cleared before dismiss so onDismiss does not report a second,
                // null result.
                confirmTV.setOnClickListener {
                    resultListener?.invoke(true, gasPrice, gasLimit)
                    resultListener = null
                    dialog!!.dismiss()
                }

                cancelTV.setOnClickListener {
                    resultListener?.invoke(false, gasPrice, gasLimit)
                    resultListener = null
                    dialog!!.dismiss()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateFee(newGasPrice: BigDecimal?, decimal: BigDecimal?) {
        if (newGasPrice != null && decimal != null) {
            val feeStr = decimal
                .multiply(newGasPrice)
                .divide(BigDecimal(10).pow(9))
                .stripTrailingZeros()
                .toPlainString()

            feeTV.text = "$feeStr $unitStr"
            feeTipTV.text = "${newGasPrice.stripTrailingZeros().toPlainString()} GWEI * GAS( ${
                DecimalFormat("#,##0").format(decimal)
            } )"
        } else {
            feeTV.text = "0 $unitStr"
            feeTipTV.text = ""
        }
    }


    /**
     * Resolved on first use; Enum.valueOf throws if the stored wallet type names no ChainEnum
     * member.
     */
    private val unitStr by lazy {
        ChainEnum.valueOf(AppPreferences.walletType).assetName
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme);
    }

    /**
     * The sheet is closed only by its own buttons or by code, since back presses and outside
     * touches are disabled.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val view = View.inflate(context, R.layout.dialog_eth_dapp_payment, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // The behavior belongs to the container the content view was placed in, so it is taken
        // from the view's parent.
        behavior = BottomSheetBehavior.from(view.parent as View)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag exists only from API 23 on.
            dialog.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal; confirm and cancel clear the listener first, so only other
        // dismissals report null.
        resultListener?.invoke(null, gasPrice, gasLimit)
    }

    override fun onDestroy() {
        // Cancellation takes effect at the coroutine's suspension points, such as the withContext
        // switches, so the main-thread block does not run after destroy.
        initJob?.cancel()
        super.onDestroy()
    }


    override fun onStart() {
        // The behavior is assigned in onCreateDialog, and views exist only once the dialog is
        // started. Every onStart binds the views again; initView, with its loader and gas lookups,
        // runs only once.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        cancelTV = dialog!!.findViewById(R.id.dialogEthDappPaymentCancelTV)
        logoIV = dialog!!.findViewById(R.id.dialogEthDappPaymentLogoIV)
        urlTV = dialog!!.findViewById(R.id.dialogEthDappPaymentUrlTV)
        amountTV = dialog!!.findViewById(R.id.dialogEthDappPaymentAmountTV)
        feeClickV = dialog!!.findViewById(R.id.dialogEthDappPaymentFeeClickV)
        feeTV = dialog!!.findViewById(R.id.dialogEthDappPaymentFeeTV)
        feeTipTV = dialog!!.findViewById(R.id.dialogEthDappPaymentFeeTipTV)
        fromTV = dialog!!.findViewById(R.id.dialogEthDappPaymentFromTV)
        toTV = dialog!!.findViewById(R.id.dialogEthDappPaymentToTV)
        confirmTV = dialog!!.findViewById(R.id.dialogEthDappPaymentConfirmTV)
        sendSymbolTV = dialog!!.findViewById(R.id.paymentInfoSendSymbolTV)
        chainNetTV = dialog!!.findViewById(R.id.paymentInfoChainNetTV)

        if (initJob == null) {
            initView()
        }

        super.onStart()
    }

    /**
     * @param listener result:Boolean?, gasPrice:String, gasLimit:String
     */
    fun setResultListener(listener: (Boolean?, String, String) -> Unit) {
        // Only one listener is held; a later call replaces the earlier one.
        this.resultListener = listener
    }



    companion object {
        /**
         * Process-wide flag shared by all instances; it is reset only when a sheet's listener
         * fires.
         */
        private var isShown = false

        @SuppressLint("StaticFieldLeak")
        fun show(
            manager: FragmentManager,
            url: String,
            favicon: Any?,
            params: EthCallParameters,
            gasLimit: String? = null,
            canEditGasLimit: Boolean = true,
            callback: (Boolean?, String, String) -> Unit
        ) {
            // While a sheet is open, further calls return silently and their callback is never
            // invoked.
            if (isShown) {
                return
            }
            isShown = true
            EthDappPaymentBottomSheet(url, favicon, params, gasLimit, canEditGasLimit).apply {
                show(manager, "ethDappConnect")
                // FragmentManager commits the show asynchronously, so the listener is in place
                // before the sheet's lifecycle starts.
                setResultListener { result, price, limit ->
                    isShown = false
                    callback(result, price, limit)
                }
            }
        }
    }
}
