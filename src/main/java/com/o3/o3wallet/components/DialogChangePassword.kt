/*
 * A bottom sheet that collects the current password and a new password typed twice, checks them,
 * and passes the pair to a caller's callback. Callers go through the companion show, which refuses
 * a second instance while a static flag is set and attaches the dismiss listener. onCreateDialog
 * inflates the layout and grabs the sheet behavior, and onStart then looks up the views and wires
 * the listeners, so checks run only after that. A valid confirm invokes the listener with the
 * typed strings, and every dismissal, including the one after a confirm, invokes it again with two
 * empty strings.
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.o3.o3wallet.R

@SuppressLint("ValidFragment")
class DialogChangePassword : BottomSheetDialogFragment() {
    /**
     * Set in onCreateDialog and read in onStart to force the sheet open.
     */
    private lateinit var behavior: BottomSheetBehavior<View>
    private var onDismissListener: ((currentPassword: String, newPassword :String) -> Unit)? = null

    private lateinit var cancelTV: TextView
    private lateinit var newConfirmET: EditText
    private lateinit var currentET: EditText
    private lateinit var newET: EditText
    private lateinit var confirmTV: TextView
    private lateinit var boxCL: ConstraintLayout
    private lateinit var currentInput: TextInputLayout
    private lateinit var newInput: TextInputLayout
    private lateinit var newConfirmInput: TextInputLayout

    companion object {
        /**
         * Shared by all instances, set before the dialog is shown and cleared both in onDismiss
         * and in the listener below.
         */
        var showing = false
        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager, callback: ((currentPassword: String, password :String) -> Unit)) {
            // Only one dialog at a time. The flag is cleared on every dismissal.
            if (showing) return
            showing = true
            val password = DialogChangePassword()
            password.show(manager, "selector")
            // FragmentManager.show commits asynchronously, so the listener is in place before the
            // dialog starts or can be dismissed.
            password.setOnDismissListener { currentPassword, newPassword ->
                showing = false
                callback.invoke(currentPassword, newPassword)
            }
        }
    }


    /**
     * An edit in any of the three fields clears the errors on all three, so a message from
     * checkInput lasts only until the user types again.
     */
    private val textChange = object : TextWatcher {
        override fun afterTextChanged(p0: Editable) {
            currentInput.error = null
            newInput.error = null
            newConfirmInput.error = null
            currentInput.isErrorEnabled = false
            newInput.isErrorEnabled = false
            newConfirmInput.isErrorEnabled = false
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Checks the fields in order and stops at the first failure, marking only that field; for
     * example, a current password of 3 characters gets the length error and the new fields are not
     * checked. The current and new passwords need at least 8 characters, while the confirmation
     * only has to be non-empty and equal to the new one, so "password1" against "password2" gets
     * the match error.
     */
    private fun checkInput(): Boolean {
        if (currentET.text.isEmpty()) {
            currentInput.error = context?.getString(R.string.password_error_empty)
            return false
        } else if (currentET.text.length < 8) {
            currentInput.error = context?.getString(R.string.password_error_length)
            return false
        }

        else if (newET.text.isEmpty()) {
            newInput.error = context?.getString(R.string.password_error_empty)
            return false
        } else if (newET.text.length < 8) {
            newInput.error = context?.getString(R.string.password_error_length)
            return false
        }

        else if (newConfirmET.text.isEmpty()) {
            newConfirmInput.error = context?.getString(R.string.password_error_empty)
            return false
        }

        val str = newConfirmET.text.toString()
        if (str != newET.text.toString()) {
            newConfirmInput.error = context?.getString(R.string.password_error_match)
            return false
        }

        return true
    }

    /**
     * A null token, as for a view not attached to a window, does nothing.
     */
    fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val imm: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the dialog is built so the theme applies to it.
        setStyle(STYLE_NORMAL, R.style.TransparentDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(.35f)
        dialog.window?.setBackgroundDrawableResource(R.drawable.ic_dialog_rounded_corner_top)
        val view = View.inflate(context, R.layout.dialog_change_password, null)
        dialog.setContentView(view)
        // The content's parent is the sheet container that the superclass wraps around the content
        // view.
        behavior = BottomSheetBehavior.from(view.parent as View)

        if (Build.VERSION.SDK_INT >= 23)
            // Resets the system UI visibility flags to their defaults on API 23 and above.
            dialog.window?.decorView?.systemUiVisibility = 0

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the flag on every dismissal, including back presses and taps outside the sheet.
        showing = false
        onDismissListener?.invoke("", "")
    }

    override fun onStart() {
        super.onStart()
        // Opens fully expanded instead of at the peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // The lateinit views are bound here, so checkInput and textChange must not run before
        // onStart.
        cancelTV = dialog!!.findViewById(R.id.changePassCancelTV)
        newConfirmInput = dialog!!.findViewById(R.id.changePassNewConfirmInput)
        newInput = dialog!!.findViewById(R.id.changePassNewInput)
        currentInput = dialog!!.findViewById(R.id.changePassCurrentInput)
        currentET = dialog!!.findViewById(R.id.changePassCurrentET)
        newET = dialog!!.findViewById(R.id.changePassNewET)
        newConfirmET = dialog!!.findViewById(R.id.changePassNewConfirmET)
        confirmTV = dialog!!.findViewById(R.id.changePassConfirmTV)
        boxCL = dialog!!.findViewById(R.id.changePassCL)

        cancelTV.setOnClickListener { dialog?.dismiss() }

        currentET.addTextChangedListener(textChange)
        newET.addTextChangedListener(textChange)
        newConfirmET.addTextChangedListener(textChange)
        newConfirmET.setOnEditorActionListener{ _, _, _ ->
            if (checkInput()) {
                onDismissListener?.invoke(currentET.text.toString(), newET.text.toString())
                dialog?.dismiss()
            }
            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs.
            return@setOnEditorActionListener false
        }

        confirmTV.setOnClickListener {
            if (checkInput()) {
                onDismissListener?.invoke(currentET.text.toString(), newET.text.toString())
                dialog?.dismiss()
            }
        }

        // All fields share one window, so any field's token can close the keyboard.
        boxCL.setOnClickListener { hideKeyboard(currentET.windowToken) }
    }

    /**
     * Replaces any earlier listener; passing null stops all callbacks.
     */
    fun setOnDismissListener(listener:  ((currentPassword: String, newPassword :String) -> Unit)?) {
        this.onDismissListener = listener
    }
}
