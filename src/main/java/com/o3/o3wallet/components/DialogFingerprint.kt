/*
 * Shows a full-width fingerprint prompt that can't be cancelled, and forwards its events to a
 * caller-supplied OnDialogActionListener. onCreateDialog inflates the layout and turns off both
 * back-press and outside-touch cancelling, so the dialog closes only when code dismisses it; the
 * auth text calls onAuth. On dismissal, the lambda listener runs first, then the interface's
 * onDismiss. setActionListener returns this so calls can be chained.
 */
package com.o3.o3wallet.components

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.o3.o3wallet.R

class DialogFingerprint : DialogFragment() {

    private var mDialog: DialogFingerprint? = null
    private var actionListener: OnDialogActionListener? = null
    private var onDismissListener: (() -> Unit)? = null

    /**
     * Creates a DialogFingerprint on the first call, stores it in this instance's mDialog, and
     * returns that same object on later calls.
     */
    fun newInstance(): DialogFingerprint? {
        if (mDialog ==null){
            synchronized(DialogFingerprint::class.java) {
                if (mDialog == null)
                    mDialog = DialogFingerprint()
            }
        }
        return mDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(context, R.layout.dialog_fingerprint_layout, null)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(contentView)

        val params = dialog.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // The safe call means a layout without this id just leaves onAuth unreachable; it does not
        // crash.
        val txtFingerprintAuth = contentView.findViewById<TextView>(R.id.txt_fingerprint_auth)
        txtFingerprintAuth?.setOnClickListener {
            actionListener?.onAuth()
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
        actionListener?.onDismiss()
    }

    fun setActionListener(actionListener: OnDialogActionListener): DialogFingerprint {
        this.actionListener = actionListener
        return this
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismissListener = listener
    }

    interface OnDialogActionListener {
        fun onCancel()
        fun onAuth()
        fun onDismiss()
    }
}
