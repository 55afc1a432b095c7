/*
 * Shows a bottom sheet where the user picks one of two options, speed up (0) or keep sending (1),
 * and reports the choice as an Int. The companion show() is the entry point: a static showing flag
 * allows only one sheet at a time, and show() installs confirm and dismiss listeners that clear
 * that flag. onCreateDialog inflates the layout and captures the BottomSheetBehavior. onStart then
 * looks up the views, wires their clicks and expands the sheet, so the lateinit view fields can
 * only be used after onStart.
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R

@SuppressLint("ValidFragment")
class DialogEthTransferChoose : BottomSheetDialogFragment() {

    private lateinit var behavior: BottomSheetBehavior<View>

    private var onConfirmListener: ((Int) -> Unit)? = null

    private var onDismissListener: (() -> Unit)? = null

    private lateinit var cancelTV: TextView

    private lateinit var confirmTV: TextView

    private lateinit var speedUpV: View

    private lateinit var speedUpLabelTV: TextView

    private lateinit var speedUpGP: Group

    private lateinit var speedUpSelectedIV: ImageView

    private lateinit var keepSendingV: View

    private lateinit var keepSendingLabelTV: TextView

    private lateinit var keepSendingGP: Group

    private lateinit var keepSendingSelectedIV: ImageView

    /**
     * Current choice: 0 is the speed-up row and 1 is the keep-sending row. It starts at 0 and is
     * the value confirm passes on. updateSelected runs only after a click, so until then the rows
     * look the way the layout sets them.
     */
    private var selected = 0

    private var isConfirmDismiss = false

    /**
     * Restyles both rows so that exactly one has the green text, green background and visible
     * check icon, while the other gets purple styling and a hidden icon. It touches lateinit views
     * and requireContext, so it must only run once onStart has bound them.
     */
    private fun updateSelected() {
        if (selected == 0) {
            speedUpLabelTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff00e599))
            speedUpV.background = ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_green_bk)
            speedUpSelectedIV.visibility = View.VISIBLE

            keepSendingSelectedIV.visibility = View.GONE
            keepSendingLabelTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff9f87ff))
            keepSendingV.background = ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_purple_bk)
        } else {
            keepSendingLabelTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff00e599))
            keepSendingV.background = ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_green_bk)
            keepSendingSelectedIV.visibility = View.VISIBLE

            speedUpLabelTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.ff9f87ff))
            speedUpV.background = ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_purple_bk)
            speedUpSelectedIV.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_DeepHeight_Non_Floatable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.fff4f3f9)

        val contentView = View.inflate(context, R.layout.dialog_eth_transfer_choose, null)
        dialog.setContentView(contentView)
        // The parent is the sheet container built by super.onCreateDialog, and that container is
        // the view that carries the BottomSheetBehavior; contentView itself does not.
        behavior = BottomSheetBehavior.from(contentView.parent as View)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clearing the flags to 0 drops any system UI visibility flags the window inherited,
            // such as the light status bar flag available from API 23.
            dialog.window?.decorView?.systemUiVisibility = 0
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is also cleared here, so it resets on every dismissal path (cancel, back, swipe
        // or confirm), even if a caller replaces the dismiss listener set by show().
        showing = false
        onDismissListener?.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()

        // Forces the fully expanded state so the sheet does not open at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        cancelTV = dialog!!.findViewById(R.id.ethTransferChooseCancelTV)
        confirmTV = dialog!!.findViewById(R.id.ethTransferChooseConfirmTV)

        speedUpV = dialog!!.findViewById(R.id.ethTransferChooseSpeedUpBgV)
        speedUpLabelTV = dialog!!.findViewById(R.id.ethTransferChooseSpeedUpLabelTV)
        speedUpSelectedIV = dialog!!.findViewById(R.id.ethTransferChooseSpeedUpSelectedIV)
        speedUpGP = dialog!!.findViewById(R.id.ethTransferChooseSpeedUpGroup)


        keepSendingV = dialog!!.findViewById(R.id.ethTransferChooseKeepSendingBgV)
        keepSendingLabelTV = dialog!!.findViewById(R.id.ethTransferChooseKeepSendingLabelTV)
        keepSendingSelectedIV = dialog!!.findViewById(R.id.ethTransferChooseKeepSendingSelectedIV)
        keepSendingGP = dialog!!.findViewById(R.id.ethTransferChooseKeepSendingGroup)

        // A constraint Group only lists view ids, so each view in the row gets its own listener;
        // tapping any part of the row selects it.
        speedUpGP.referencedIds.forEach {
            dialog!!.findViewById<View>(it).setOnClickListener {
                selected = 0
                updateSelected()
            }
        }

        keepSendingGP.referencedIds.forEach {
            dialog!!.findViewById<View>(it).setOnClickListener {
                selected = 1
                updateSelected()
            }
        }

        // The listener runs before dismiss, and dismiss then triggers onDismiss. A show() caller
        // therefore gets callback(selected) first and dismissCallback second.
        confirmTV.setOnClickListener {
            isConfirmDismiss = true
            onConfirmListener?.invoke(selected)
            dialog!!.dismiss()
        }

        cancelTV.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    fun setOnConfirmListener(listener: ((Int) -> Unit)?) {
        onConfirmListener = listener
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismissListener = listener
    }

    companion object {

        private var showing = false

        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager,
                  dismissCallback: (() -> Unit) = {},
                 callback: (Int) -> Unit) {
            // showing is shared by all instances. A call made while a sheet is already up is
            // ignored, and neither callback is ever invoked for it.
            if (showing) {
                return
            }
            showing = true
            val dialog = DialogEthTransferChoose()
            dialog.show(manager, "selector")
            // show() commits the fragment transaction asynchronously, so these listeners are in
            // place before onStart wires the confirm button.
            dialog.setOnConfirmListener {
                showing = false
                callback(it)
            }
            dialog.setOnDismissListener {
                showing = false
                dismissCallback()
            }
        }
    }
}
