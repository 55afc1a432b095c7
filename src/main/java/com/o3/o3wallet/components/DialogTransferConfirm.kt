/*
 * Shows a bottom sheet that summarizes an outgoing transfer (receiving address, sender, amount,
 * token, network and fee) and lets the user confirm or cancel it. Callers go through the
 * companion's show, which allows only one sheet at a time and forwards the result to a callback.
 * onCreateDialog builds the sheet and captures its behavior. onStart then expands it, fills the
 * views and wires the buttons. Every exit ends in onDismiss, which reports false. Confirming
 * reports true first.
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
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

/**
 * BottomSheetDialogFragment implementation to show transfer info and confirm
 * @param _addressStr the receiving address
 * @param _fee the network fee
 * @param _amountStr the amount to send
 * @param _symbolStr the token being sent
 */
@SuppressLint("ValidFragment")
class DialogTransferConfirm(_addressStr: String = "", _fee: String = "0", _amountStr: String = "", _symbolStr: String = "") :
    BottomSheetDialogFragment() {

    companion object {

        /**
         * Lives in the companion, so it is shared by every instance; it stays true from show until
         * the dismiss listener or a restored instance resets it.
         */
        private var showing = false

        @SuppressLint("StaticFieldLeak")
        fun show(
            manager: FragmentManager,
            _addressStr: String,
            _fee: String,
            _amountStr: String,
            _symbolStr: String,
            callback: (Boolean) -> Unit
        ) {
            // A second request while a sheet is up is dropped without calling its callback.
            if (showing) return
            showing = true
            val dialog =
                DialogTransferConfirm(_addressStr, _fee, _amountStr, _symbolStr)
            dialog.show(manager, "selector")
            // show only commits a fragment transaction that runs later, so setting the listener
            // right after it still happens before onStart wires the buttons.
            dialog.setOnDismissListener { result ->
                showing = false
                callback(result)
            }
        }
    }

    /**
     * Copied from the constructor arguments. A recreated fragment goes through the no-arg
     * constructor that the all-default parameters provide, so it gets the empty defaults instead.
     */
    private val address: String = _addressStr
    private val amount: String = _amountStr
    private val symbol: String = _symbolStr
    private val fee: String = _fee

    /**
     * Kept only in memory and not saved in the instance state, which is why a restored instance
     * cannot report back.
     */
    private var onDismissListener: ((result: Boolean) -> Unit)? = null

    /**
     * Assigned in onCreateDialog, which runs before onStart reads it.
     */
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var cancelTV: TextView
    private lateinit var toAddressTV: TextView
    private lateinit var fromAddressTV: TextView
    private lateinit var amountTV: TextView
    private lateinit var sendSymbolTV: TextView
    private lateinit var chainNetTV: TextView
    private lateinit var feeTV: TextView
    private lateinit var feeLabelTV: TextView
    private lateinit var enterTV: TextView
    private lateinit var logoIV :ImageView

    fun setOnDismissListener(listener: ((result: Boolean) -> Unit)?) {
        onDismissListener = listener
    }

    /**
     * Does nothing for a null token; otherwise asks the input method service to hide the soft
     * keyboard for that window.
     */
    fun hideKeyboard(windowToken: IBinder?) {
        windowToken?.let {
            val imm = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set here, before onCreateDialog builds the dialog, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.WhiteSheetDialog)
        // A restored instance has lost its values and listener, so it closes and frees the slot.
        if (savedInstanceState != null) {
            showing = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.drawable.sheet_background_white)
        val layout = View.inflate(context, R.layout.dialog_transfer_confirmation, null)

        dialog.setContentView(layout)

        // The inflated layout's parent is the sheet container that setContentView wraps it in, and
        // the behavior is attached to that container.
        behavior = BottomSheetBehavior.from(layout.parent as View)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Zero clears every system UI visibility flag on the window's decor view.
            dialog.window?.decorView?.systemUiVisibility = 0
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for cancel, confirm, back press and outside taps alike, so false arrives after the
        // true that confirm sends.
        onDismissListener?.invoke(false)
    }

    override fun onStart() {
        super.onStart()
        // Forces the sheet fully open rather than leaving it at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The views are looked up again on each onStart, because they live inside the dialog
        // rather than in a fragment view.
        cancelTV = dialog!!.findViewById(R.id.dialogTransferConfirmCancelTV)
        logoIV = dialog!!.findViewById(R.id.dialogTransferConfirmLogoIV)
        feeLabelTV = dialog!!.findViewById(R.id.dialogTransferConfirmFeeLabelTV)
        feeTV = dialog!!.findViewById(R.id.dialogTransferConfirmFeeTV)
        amountTV = dialog!!.findViewById(R.id.dialogTransferConfirmAmountTV)
        fromAddressTV = dialog!!.findViewById(R.id.dialogTransferConfirmFromTV)
        toAddressTV = dialog!!.findViewById(R.id.dialogTransferConfirmToTV)
        enterTV = dialog!!.findViewById(R.id.dialogTransferConfirmConfirmTV)
        sendSymbolTV = dialog!!.findViewById(R.id.paymentInfoSendSymbolTV)
        chainNetTV = dialog!!.findViewById(R.id.paymentInfoChainNetTV)

        // Picks the chain logo and the fee unit from the current chain name. NEO uses "GAS" and
        // ONT uses "ong"; the other listed chains use their enum's assetName. An unknown chain
        // gets no logo and an empty unit.
        val gasSymbol = when (BaseApplication.deviceId) {
            ChainEnum.NEO.name -> {
                logoIV.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.mipmap.ic_neo) })
                feeLabelTV.text = this.getString(R.string.txt_gas)
                "GAS"
            }
            ChainEnum.ONT.name -> {
                logoIV.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.mipmap.ic_ont) })
                feeLabelTV.text = this.getString(R.string.txt_gas)
                "ong"
            }
            ChainEnum.ETH.name -> {
                logoIV.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.mipmap.ic_eth) })
                // valueOf cannot fail here, because this branch only runs when deviceId equals the
                // enum's name.
                ChainEnum.valueOf(BaseApplication.deviceId).assetName
            }
            ChainEnum.BSC.name -> {
                logoIV.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.mipmap.ic_bsc) })
                ChainEnum.valueOf(BaseApplication.deviceId).assetName
            }
            ChainEnum.HECO.name -> {
                logoIV.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.mipmap.ic_heco) })
                ChainEnum.valueOf(BaseApplication.deviceId).assetName
            }
            ChainEnum.DOT.name -> {
                logoIV.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.mipmap.ic_dot) })
                ChainEnum.valueOf(BaseApplication.deviceId).assetName
            }

            ChainEnum.BTC.name -> {
                logoIV.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.mipmap.ic_btc) })
                ChainEnum.valueOf(BaseApplication.deviceId).assetName
            }
            else -> {
                ""
            }
        }

        toAddressTV.text = address
        fromAddressTV.text = AppPreferences.chosenAddress
        // For example, amount "5" and symbol "NEO" display as "5 NEO".
        amountTV.text = "$amount $symbol"
        sendSymbolTV.text = "${this.getString(R.string.title_receiving_token)} $symbol"
        chainNetTV.text = "${BaseApplication.deviceId} ${this.getString(R.string.text_network)}"
        // For example, on NEO a fee of "0.01" displays as "0.01 GAS". With an empty unit the text
        // ends in a trailing space.
        feeTV.text = "$fee $gasSymbol"
        // Reports true before dismissing, so a caller sees the confirmation before the false that
        // the dismissal sends.
        enterTV.setOnClickListener {
            onDismissListener?.invoke(true)
            dialog?.dismiss()
        }
        // Cancel only dismisses, so the caller hears about it through onDismiss's false.
        cancelTV.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
