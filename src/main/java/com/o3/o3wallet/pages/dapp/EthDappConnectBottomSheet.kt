/*
 * Shows a bottom sheet that asks the user to connect a web page to their wallet, with the page's
 * URL, icon and the chosen address. Callers go through the companion's show(), which keeps one
 * sheet open at a time and hands the user's answer to a callback. onCreateDialog builds a dialog
 * the user cannot cancel, onStart finds the views and wires the buttons, and onDismiss reports a
 * closing. A button press reports true or false and then closes the dialog, so the callback also
 * gets null right after.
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.ImageLoader

/**
 * The URL and icon arrive through the constructor.
 */
class EthDappConnectBottomSheet(private val url: String = "", private var favicon: Any? = null) : BottomSheetDialogFragment() {
    private lateinit var behavior: BottomSheetBehavior<View>

    private lateinit var cancelTV: TextView
    private lateinit var logoIV: ImageView
    private lateinit var urlTV: TextView
    private lateinit var addressTV: TextView
    private lateinit var connectTV: TextView
    private lateinit var rejectTV: TextView

    // Receives true on confirm, false on cancel/reject and null when the sheet is dismissed
    private var dismissListener: ((Boolean?) -> Unit)? = null

    private fun initView() {
        urlTV.text = url
        // Loads the favicon into the logo, with a placeholder drawable if it has none.
        ImageLoader.loadImage(context, logoIV, favicon, rotation = 10, placeholderRes = R.drawable.ic_f_filled_default_background)
        addressTV.text = AppPreferences.chosenAddress
        connectTV.setOnClickListener {
            dismissListener?.invoke(true)
            // The dismiss leads to onDismiss, which sends null after this true.
            dialog!!.dismiss()
        }
        cancelTV.setOnClickListener {
            dismissListener?.invoke(false)
            dialog!!.dismiss()
        }
        rejectTV.setOnClickListener {
            dismissListener?.invoke(false)
            dialog!!.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(context, R.layout.dialog_dapp_eth_connect_bottomsheet, null)
        dialog.setContentView(contentView)
        // With cancel and outside touch turned off, back presses and taps beside the sheet do
        // nothing, leaving the three buttons for the user.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The content's parent is the sheet container; behavior must be set here because onStart
        // uses it.
        behavior = BottomSheetBehavior.from(contentView.parent as View)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Zero clears every system UI visibility flag on the window.
            dialog.window?.decorView?.systemUiVisibility = 0
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke(null)
    }

    override fun onStart() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Views are found on each start, so the listeners are bound again each time the sheet
        // starts.
        cancelTV = dialog!!.findViewById(R.id.dialogEthDappConnectCancelTV)
        logoIV = dialog!!.findViewById(R.id.dialogEthDappConnectLogoIV)
        urlTV = dialog!!.findViewById(R.id.dialogEthDappConnectUrlTV)
        addressTV = dialog!!.findViewById(R.id.dialogEthDappConnectAddressTV)
        connectTV = dialog!!.findViewById(R.id.dialogEthDappConnectConfirmTV)
        rejectTV = dialog!!.findViewById(R.id.dialogEthDappConnectRejectTV)

        initView()
        super.onStart()
    }

    fun setOnDismissListener(listener: ((Boolean?) -> Unit)?) {
        dismissListener = listener
    }

    companion object {
        /**
         * Shared by every sheet; it is reset only in the dismiss listener below.
         */
        private var isShowing = false
        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager, url: String, favicon: Any?, callback: (Boolean?) -> Unit) {
            // A second request while a sheet is open returns without ever calling its callback.
            if (isShowing) return
            isShowing = true

            val sheet = EthDappConnectBottomSheet(url, favicon)
            sheet.show(manager, "ethDappConnect")
            // The show transaction is committed, not run at once, so this listener is in place
            // before the sheet starts.
            sheet.setOnDismissListener {
                isShowing = false
                callback.invoke(it)
            }
        }
    }
}
