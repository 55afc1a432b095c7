/*
 * A bottom sheet that asks the user to confirm an ERC-20 approve of the maximum amount for a
 * spender, and shows an estimated network fee. The companion's show opens it; onCreateDialog
 * builds the sheet, and onStart binds the views, sets the logo and text, and starts the fee
 * estimate. The result goes to the listener: true from the confirm button, and null from a
 * dismissal while isConfirmDismiss is still false. A static flag in the companion blocks a second
 * sheet until the first one's listener has run.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.swap.AggregatorUtils
import com.o3.o3wallet.utils.swap.SwapUtils
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService

@SuppressLint("ValidFragment")
class DialogEthApprove(val fromAsset:String = "", private val spender:String = "", private val tokenName:String = "")
    : BottomSheetDialogFragment() {
    private lateinit var cancelTV:TextView
    private lateinit var logoIV: ImageView
    private lateinit var tipsTV:TextView
    lateinit var feeTV:TextView
    private lateinit var authorizeHashTV:TextView
    private lateinit var enterTV:TextView
    private lateinit var behavior:BottomSheetBehavior<View>
    private var onDismissListener:((Boolean?)->Unit)? = null

    /**
     * Computed once, on first read, from the stored wallet type; ChainEnum.valueOf throws if that
     * string is not an enum constant name.
     */
    val unitStr:String by lazy {
        val chainId = AppPreferences.walletType
        val chainEnum = ChainEnum.valueOf(chainId)
        chainEnum.assetName
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun initApproveFee() {
        val chainId = AppPreferences.walletType

        // Encodes the call data for approve(spender, max uint256), so the estimate prices an
        // unlimited allowance.
        val e = FunctionEncoder.encode(Function("approve",
            listOf<Type<*>>(
                Address(160, spender),
                Uint256(SwapUtils.getMaxUint256())
            ),
            listOf())
        )

        // The empty handler swallows any RPC or parsing failure, and feeTV then keeps its layout
        // text.
        GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val web3j = org.web3j.protocol.Web3j.build(HttpService(AggregatorUtils.rpcUrls[chainId]));

            val estimateGas = withContext(Dispatchers.IO) {
                // Estimates gas as a call from the chosen wallet address to the token contract
                // fromAsset, carrying the approve data.
                web3j.ethEstimateGas(
                    Transaction.createEthCallTransaction(
                        AppPreferences.chosenAddress, fromAsset, e
                    )
                ).send().amountUsed
            }

            val price = withContext(Dispatchers.IO) {  web3j.ethGasPrice().send().gasPrice }

            // gas limit * gas price, converted from wei (10^18)
            val amount = BigDecimal(estimateGas).multiply(BigDecimal(price)).divide(
                BigDecimal(10).pow(18)
            ).stripTrailingZeros().toPlainString()

            // The views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                feeTV.text = amount + " " + unitStr
            }
        }
    }

    /**
     * Set by the confirm button so that the dismissal it triggers does not send null after true.
     */
    private var isConfirmDismiss = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.TranslucentBack)
        val view = View.inflate(context, R.layout.dialog_address, null)
        dialog.setContentView(view)
        // The content view's parent is the sheet container, and onStart uses this behavior to
        // expand the sheet fully.
        behavior = BottomSheetBehavior.from(view.parent as View)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog.window?.decorView?.systemUiVisibility = 0
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancel, back and outside taps all reach here with the flag false, so the caller gets
        // null.
        if (!isConfirmDismiss) {
            onDismissListener?.let {
                it(null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        // The views are looked up again on each start and bound to the ids of the inflated layout.
        cancelTV = dialog!!.findViewById(R.id.dialogApproveConfirmCancelTV)
        logoIV = dialog!!.findViewById(R.id.dialogApproveConfirmLogoIV)
        tipsTV = dialog!!.findViewById(R.id.dialogApproveConfirmTipsTV)
        feeTV = dialog!!.findViewById(R.id.dialogApproveConfirmFeeTV)
        authorizeHashTV = dialog!!.findViewById(R.id.dialogApproveConfirmSpenderTV)
        enterTV = dialog!!.findViewById(R.id.dialogApproveConfirmConfirmTV)

        // The logo is picked by matching BaseApplication.deviceId against chain names, and no
        // match leaves the layout's image.
        val chainId = BaseApplication.deviceId
        if (chainId == ChainEnum.ETH.name) {
            logoIV.setImageDrawable(context?.let { ContextCompat.getDrawable(it,
                R.drawable.white_logo_eth) })
        } else if (chainId == ChainEnum.HECO.name) {
            logoIV.setImageDrawable(context?.let { ContextCompat.getDrawable(it,
                R.drawable.white_logo_heco) })
        } else if (chainId == ChainEnum.BSC.name) {
            logoIV.setImageDrawable(context?.let { ContextCompat.getDrawable(it,
                R.drawable.white_logo_bsc) })
        }

        // Runs on every start, so a sheet that returns to the foreground fetches the fee again.
        initApproveFee()
        tipsTV.text = getString(R.string.authorize_tips,"O3 Swap", tokenName)
        authorizeHashTV.text = spender
        // The listener gets true before the dismiss is requested, and the flag is set after it.
        enterTV.setOnClickListener {
            onDismissListener?.let {
                it(true)
            }
            dialog?.dismiss()
            isConfirmDismiss = true
        }

        cancelTV.setOnClickListener {
            dialog?.dismiss()
        }
    }

    fun setOnDismissListener(func:((Boolean?)->Unit)?) {
        onDismissListener = func
    }

    companion object {
        /**
         * Process-wide and cleared only inside the listener, so if that never runs, later show
         * calls return silently.
         */
        private var showing = false

        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager, _fromAsset:String, _spender:String, _tokenName:String, callback: (Boolean?)->Unit) {
            if (showing) {
                return
            }
            showing = true
            val dialog = DialogEthApprove(_fromAsset, _spender, _tokenName)
            dialog.show(manager, "selector")
            // This wrapper clears the static flag before passing the result on to the caller.
            dialog.setOnDismissListener{ isDismiss ->
                showing = false
                callback(isDismiss)
            }
        }
    }

    fun hideKeyboard(token: IBinder?) {
        // A null token does nothing. Otherwise the cast expects a live context, because a null
        // context fails the non-null cast.
        if (token != null) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
