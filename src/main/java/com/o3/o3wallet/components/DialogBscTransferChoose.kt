/*
 * Shows a bottom sheet that lets the user choose between two transfer options, speed up (0) or
 * keep sending (1), and reports the choice through a callback. The companion show() is the entry
 * point: it blocks a second sheet while one is open, creates the fragment and sets the listener
 * that clears that block. onCreateDialog builds the sheet, onStart binds the views and click
 * handlers, and onDismiss reports -1 and clears the flag. Confirming passes the current selection
 * and then dismisses, so the callback also receives -1 after the selection.
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R

@SuppressLint("ValidFragment")
class DialogBscTransferChoose : BottomSheetDialogFragment() {

    /**
     * Receives the selected index on confirm and -1 from onDismiss on every dismissal, including
     * the one that follows a confirm.
     */
    private var onDismissListener: ((Int) -> Unit)? = null
    /**
     * Assigned in onCreateDialog and first read in onStart, which the fragment lifecycle runs
     * afterwards.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    private lateinit var cancelTV: TextView
    private lateinit var confirmTV: TextView

    private lateinit var speedUpV: View
    private lateinit var speedUpLabelTV: TextView
    private lateinit var speedUpSelectedIV: ImageView
    private lateinit var speedUpGP: Group

    private lateinit var keepSendingV: View
    private lateinit var keepSendingLabelTV: TextView
    private lateinit var keepSendingSelectedIV: ImageView
    private lateinit var keepSendingGP: Group

    // 0 = speed up, 1 = keep sending
    private var selected = 0

    /**
     * Repaints both options from selected: the chosen one gets the highlight color, the selected
     * background and a visible check icon, and the other is reset to the normal look.
     */
    private fun updateSelected() {
        if (selected == 0) {
            speedUpLabelTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_002cdb))
            speedUpV.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_activable_rule_selected)
            speedUpSelectedIV.visibility = View.VISIBLE

            keepSendingSelectedIV.visibility = View.GONE
            keepSendingLabelTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_262224))
            keepSendingV.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_activable_rule_normal)
        } else {
            keepSendingLabelTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_002cdb))
            keepSendingV.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_activable_rule_selected)
            keepSendingSelectedIV.visibility = View.VISIBLE

            speedUpLabelTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_262224))
            speedUpV.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_activable_rule_normal)
            speedUpSelectedIV.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, for it to apply.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.color_050807)

        val contentView = View.inflate(context, R.layout.dialog_bsc_transfer_choose, null)
        dialog.setContentView(contentView)
        // After setContentView the inflated layout's parent is the sheet container, which is what
        // BottomSheetBehavior.from needs.
        behavior = BottomSheetBehavior.from(contentView.parent as View)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
        onDismissListener?.invoke(-1)
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()

        // Opens the sheet fully rather than at its peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        val parentDialog = dialog!!

        cancelTV = parentDialog.findViewById(R.id.transferChooseCancelTV) as TextView
        confirmTV = parentDialog.findViewById(R.id.transferChooseConfirmTV) as TextView

        speedUpV = parentDialog.findViewById(R.id.transferChooseSpeedUpBgV)
        speedUpLabelTV = parentDialog.findViewById(R.id.transferChooseSpeedUpLabelTV) as TextView
        speedUpSelectedIV = parentDialog.findViewById(R.id.transferChooseSpeedUpSelectedIV) as ImageView
        speedUpGP= parentDialog.findViewById(R.id.transferChooseSpeedUpGroup) as Group

        keepSendingV = parentDialog.findViewById(R.id.transferChooseKeepSendingBgV)
        keepSendingLabelTV = parentDialog.findViewById(R.id.transferChooseKeepSendingLabelTV) as TextView
        keepSendingSelectedIV = parentDialog.findViewById(R.id.transferChooseKeepSendingSelectedIV) as ImageView
        keepSendingGP = parentDialog.findViewById(R.id.transferChooseKeepSendingGroup) as Group

        // Each view referenced by a Group gets its own listener, so tapping any part of an option
        // selects it.
        speedUpGP.referencedIds.forEach { id ->
            dialog!!.findViewById<View>(id).setOnClickListener {
                selected = 0
                updateSelected()
            }
        }

        keepSendingGP.referencedIds.forEach { id ->
            dialog!!.findViewById<View>(id).setOnClickListener {
                selected = 1
                updateSelected()
            }
        }

        // The listener is called before dismiss(), so the caller gets the selection first and -1
        // right after from onDismiss.
        confirmTV.setOnClickListener {
            onDismissListener?.invoke(selected)
            dialog!!.dismiss()
        }

        // Cancel only dismisses, so the callback gets just -1.
        cancelTV.setOnClickListener {
            dialog!!.dismiss()
        }

    }

    fun setOnDismissListener(onDismissListener: ((Int) -> Unit)?) {
        this.onDismissListener = onDismissListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Shared across instances so that only one sheet is open at a time, set by show() and
         * cleared on dismissal.
         */
        var showing = false
        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager, callback: ((Int) -> Unit)) {
            // A second call while a sheet is open is ignored, and its callback never runs.
            if (showing) return
            showing = true
            DialogBscTransferChoose().apply {
                show(manager, "selector")
                // The listener is set after show(), but show() commits the fragment transaction
                // asynchronously, so it is in place before onStart binds the buttons.
                setOnDismissListener {
                    showing = false
                    callback.invoke(it)
                }
            }
        }
    }
}
