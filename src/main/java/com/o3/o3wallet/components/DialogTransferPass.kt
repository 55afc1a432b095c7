/*
 * Shows a bottom sheet that asks for a password and hands the entered text back to the caller. The
 * static show() blocks a second sheet with a shared showing flag and attaches the callbacks.
 * onCreateDialog builds the window and the sheet behavior, and onStart expands the sheet and wires
 * the views. The Enter button or the IME action delivers the text. onDismiss clears the flag and
 * reports to the callbacks, using isConfirmDismiss to tell a confirm from a plain cancel.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R

@SuppressLint("ValidFragment")
class DialogTransferPass() : BottomSheetDialogFragment() {

    private var wif: String = ""
    private var onConfirmListener: ((String) -> Unit)? = null
    private var onDismissListener: ((Boolean?) -> Unit)? = null
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var boxLL: LinearLayout
    private lateinit var passET: EditText
     private var isConfirmDismiss: Boolean = false
    private lateinit var enterTV: TextView
    companion object {
        /**
         * Held in the companion object, so it is shared by all instances and blocks a new sheet,
         * even from another FragmentManager, until a confirm or dismiss resets it.
         */
        private var showing = false

        @SuppressLint("StaticFieldLeak")
        fun show(
            manager: FragmentManager,
            dismissCallback: (Boolean?) -> Unit = {},
            callback: (String) -> Unit,
        ) {
            // Only one sheet at a time; a second call is ignored until the sheet is confirmed or
            // dismissed, which clears the flag.
            if (showing) {
                return
            }
            showing = true
            val dialog = DialogTransferPass()
            dialog.show(manager, "selector")
            dialog.setOnConfirmListener { private_key ->
                showing = false
                callback(private_key)
            }
            dialog.setOnDismissListener(dismissCallback)
        }
    }

    /**
     * Does nothing when the token is null, as when the field is not attached to a window.
     */
    fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val imm: InputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131951848)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(2131099741)
        val contentView =
            View.inflate(context, 2131493036, null)
        dialog.setContentView(contentView)
        // The sheet's behavior is looked up on the content view's parent container; onStart relies
        // on this lateinit being set here.
        behavior = BottomSheetBehavior.from(contentView.parent as View)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog.window?.decorView?.systemUiVisibility = 0
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
        // Every dismissal reports "" to the confirm callback; callers cancel the fingerprint
        // prompt on it.
        onConfirmListener?.invoke("")
        // Only a plain cancel reaches the dismiss callback, and always with null; the Enter button
        // sets isConfirmDismiss first to suppress it.
        if (!isConfirmDismiss) onDismissListener?.invoke(null)
    }

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        boxLL = dialog?.findViewById(R.id.transferPassLL)!!
        passET = dialog?.findViewById(R.id.transferPassET)!!
        enterTV = dialog?.findViewById(R.id.transferPassEnterTV)!!

        // With 8 or more characters the IME action acts like the Enter button; with 7 it does
        // nothing. Returning false lets the default action handling continue.
        passET.setOnEditorActionListener { _, _, _ ->
            if (passET.text.toString().length >= 8) {
                enterTV.performClick()
            }
            return@setOnEditorActionListener false
        }

        // The flag is set before dismiss() so that onDismiss sees it and skips the dismiss
        // callback.
        enterTV.setOnClickListener {
            isConfirmDismiss = true
            dialog!!.dismiss()
            onConfirmListener?.invoke(passET.text.toString())
        }
        boxLL.setOnClickListener {
            hideKeyboard(passET.windowToken)
        }
    }

    fun setOnConfirmListener(f: (String) -> Unit) {
        onConfirmListener = f
    }

    fun setOnDismissListener(f: (Boolean?) -> Unit) {
        onDismissListener = f
    }

}
