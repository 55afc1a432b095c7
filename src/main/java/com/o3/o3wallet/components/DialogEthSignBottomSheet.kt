/*
 * Shows a bottom sheet that asks the user to approve an Ethereum signing request from a web page,
 * showing its URL, icon and title, the chosen account and the message. The companion show()
 * creates the sheet, sets the caller's callback and blocks a second sheet. onCreateDialog builds
 * and pins the sheet, and onStart then fills it through initView.
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.ImageLoader
import org.web3j.crypto.Keys

class DialogEthSignBottomSheet(
    private val url: String = "",
    private var favicon: Any? = null,
    private val title: String = "",
    private var params: String = ""
) : BottomSheetDialogFragment() {

    private lateinit var behavior: BottomSheetBehavior<View>
    /**
     * Called with true for confirm, false for cancel and null from onDismiss.
     */
    private var onDismissListener: ((yes: Boolean?) -> Unit)? = null
    private lateinit var cancelTV: TextView
    private lateinit var logoIV: ImageView
    private lateinit var urlTV: TextView
    private lateinit var titleTV: TextView
    private lateinit var addressTV: TextView
    private lateinit var messageTV: TextView
    private lateinit var confirmTV: TextView

    @SuppressLint("SetTextI18n")
    private fun initView() {
        urlTV.text = url
        titleTV.text = title
        ImageLoader.loadImage(context, logoIV, favicon, 10, placeholderRes = 2131231001)
        // Shows the stored chosen address with the web3j mixed-case checksum applied.
        addressTV.text = Keys.toChecksumAddress(AppPreferences.chosenAddress)
        messageTV.text = params
        // Each button reports its answer first and then closes the dialog. Closing triggers
        // onDismiss, so the listener is called a second time with null.
        confirmTV.setOnClickListener {
            onDismissListener?.invoke(true)
            dialog!!.dismiss()
        }
        cancelTV.setOnClickListener{
            onDismissListener?.invoke(false)
            dialog!!.dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        // setStyle must run before the dialog is built in onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_ContractDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(context, R.layout.dialog_eth_sign_detail, null)
        bottomSheetDialog.setContentView(contentView)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        // The inflated layout sits inside the sheet's container, so the behavior is taken from
        // that parent.
        val parent = contentView.parent as View
        behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isHideable = false
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Setting peekHeight to the sheet's full height means a collapse still leaves the
            // whole sheet visible.
            override fun onStateChanged(bottomSheet: View, newState: Int) { behavior.peekHeight = bottomSheet.height }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {  }
        })

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = bottomSheetDialog.window?.decorView
            // Clears every system UI flag on the window, such as the light status bar flag added
            // in API 23.
            decorView?.systemUiVisibility = 0
        }

        return bottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(null)
    }

    override fun onStart() {
        // Views are found on the dialog because onCreateDialog made the layout the dialog's
        // content. onStart can run more than once, so these lookups and initView repeat each time.
        cancelTV = dialog!!.findViewById(R.id.dialogEthSignCancelTV)
        logoIV = dialog!!.findViewById(R.id.dialogEthSignLogoIV)
        urlTV = dialog!!.findViewById(R.id.dialogEthSignUrlTV)
        titleTV = dialog!!.findViewById(R.id.dialogEthSignMessageTitleTV)
        addressTV = dialog!!.findViewById(R.id.dialogEthSignAddressTV)
        messageTV = dialog!!.findViewById(R.id.dialogEthSignMessageTV)
        confirmTV = dialog!!.findViewById(R.id.dialogEthSignConfirmTV)

        messageTV.movementMethod = ScrollingMovementMethod.getInstance()

        // Runs before super.onStart shows the dialog, so it appears already filled.
        initView()
        super.onStart()
    }

    fun setOnDismissListener(listener: ((yes: Boolean?) -> Unit)?) {
        onDismissListener = listener
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
    }

    companion object {

        // Keeps a second sheet from opening while one is shown
        private var showing = false
        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager, url: String, favicon: Any?, title: String, params: String, callback: (b: Boolean?) -> Unit) {
            CommonUtils.log("----------")
            // While a sheet is open, a new request returns here and its callback is never called.
            if (showing) return
            showing = true
            val dialog = DialogEthSignBottomSheet(url, favicon, title, params)
            dialog.show(manager, "ethSignDialog")

            // This is set after show() because show() commits its transaction to run later.
            // showing is reset on every callback, including the null one.
            dialog.setOnDismissListener {
                showing = false
                callback(it)
            }
        }

    }
}
