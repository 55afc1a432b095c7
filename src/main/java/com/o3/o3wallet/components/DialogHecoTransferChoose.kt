/*
 * Shows a bottom sheet where the user picks one of two options, speed up or keep sending, and
 * reports the pick as an Int through a callback. The companion's show creates the fragment, blocks
 * a second one with a shared flag and registers the callback. onCreateDialog inflates the layout
 * and captures the sheet behavior, which onStart expands before it binds views and click handlers.
 * Taps on either group set selected and restyle both rows through updateSelected. Confirm reports
 * selected and dismisses, and every dismissal then reports -1 and clears the flag.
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
class DialogHecoTransferChoose : BottomSheetDialogFragment() {

  private lateinit var cancelTV: TextView
  private lateinit var confirmTV: TextView
  private lateinit var speedUpV: View
  private lateinit var speedUpLabelTV: TextView
  private lateinit var speedUpSelectedIV: ImageView
  private lateinit var keepSendingV: View
  private lateinit var keepSendingLabelTV: TextView
  private lateinit var keepSendingSelectedIV: ImageView
  private lateinit var behavior: BottomSheetBehavior<View>
  private lateinit var speedUpGP: Group
  private lateinit var keepSendingGP: Group
  /**
   * 0 stands for speed up and 1 for keep sending; updateSelected only runs after a tap, so until
   * then the rows look as the layout draws them.
   */
  private var selected = 0
  /**
   * Gets the index on confirm and -1 from onDismiss, so a confirm with keep sending chosen
   * delivers 1 and then -1.
   */
  private var onDismissListener: ((Int) -> Unit)? = null

  // Highlights the chosen option (0 = speed up, otherwise keep sending) and dims the other
  private fun updateSelected() {
    if (selected == 0) {
      speedUpLabelTV.setTextColor(
        ContextCompat.getColor(requireContext(), R.color.color_002cdb)
      )
      speedUpV.background =
        ContextCompat.getDrawable(requireContext(), R.drawable.bg_activable_rule_selected)
      speedUpSelectedIV.visibility = View.VISIBLE

      keepSendingSelectedIV.visibility = View.GONE
      keepSendingLabelTV.setTextColor(
        ContextCompat.getColor(requireContext(), R.color.color_262224)
      )
      keepSendingV.background =
        ContextCompat.getDrawable(requireContext(), R.drawable.bg_activable_rule_normal)
    } else {
      keepSendingLabelTV.setTextColor(
        ContextCompat.getColor(requireContext(), R.color.color_002cdb)
      )
      keepSendingV.background =
        ContextCompat.getDrawable(requireContext(), R.drawable.bg_activable_rule_selected)
      keepSendingSelectedIV.visibility = View.VISIBLE

      speedUpLabelTV.setTextColor(
        ContextCompat.getColor(requireContext(), R.color.color_262224)
      )
      speedUpV.background =
        ContextCompat.getDrawable(requireContext(), R.drawable.bg_activable_rule_normal)
      speedUpSelectedIV.visibility = View.GONE
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.DialogStyle)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.window?.setDimAmount(0.35f)
    dialog.window?.setBackgroundDrawableResource(R.color.color_050807)

    val contentView = View.inflate(context, R.layout.dialog_bsc_transfer_choose, null)
    dialog.setContentView(contentView)
    // The parent of the inflated view is the sheet container that the base dialog wraps it in;
    // onStart needs this lateinit field, and onCreateDialog runs before onStart.
    behavior = BottomSheetBehavior.from(contentView.parent as View)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Setting 0 clears every system UI flag on the window, such as a light status bar, on API 23
      // and up.
      dialog.window?.decorView?.systemUiVisibility = 0
    }
    return dialog
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    showing = false
    // Runs on every dismissal, from cancel, confirm or a tap outside, so -1 always arrives last.
    onDismissListener?.invoke(-1)
  }

  @SuppressLint("SetTextI18n")
  override fun onStart() {
    super.onStart()
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

    // onStart can run again when the fragment comes back to the foreground; the lookups and
    // listeners are then repeated, and the new listeners replace the old ones.
    cancelTV = dialog!!.findViewById(R.id.transferChooseCancelTV)
    confirmTV = dialog!!.findViewById(R.id.transferChooseConfirmTV)

    speedUpV = dialog!!.findViewById(R.id.transferChooseSpeedUpBgV)
    speedUpLabelTV = dialog!!.findViewById(R.id.transferChooseSpeedUpLabelTV)
    speedUpSelectedIV = dialog!!.findViewById(R.id.transferChooseSpeedUpSelectedIV)
    speedUpGP = dialog!!.findViewById(R.id.transferChooseSpeedUpGroup)

    keepSendingV = dialog!!.findViewById(R.id.transferChooseKeepSendingBgV)
    keepSendingLabelTV = dialog!!.findViewById(R.id.transferChooseKeepSendingLabelTV)
    keepSendingSelectedIV = dialog!!.findViewById(R.id.transferChooseKeepSendingSelectedIV)
    keepSendingGP = dialog!!.findViewById(R.id.transferChooseKeepSendingGroup)

    // referencedIds holds every view in the group, so a tap on the background, label or tick
    // selects that option.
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

    confirmTV.setOnClickListener {
      // Sends the choice before dismissing, because the dismissal that follows sends -1.
      onDismissListener?.invoke(selected)
      dialog!!.dismiss()
    }

    cancelTV.setOnClickListener {
      dialog!!.dismiss()
    }
  }

  fun setOnDismissListener(onDismissListener: (Int) -> Unit) {
    this.onDismissListener = onDismissListener
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    /**
     * Lives in the companion, so all instances share it; it is also cleared in onDismiss.
     */
    private var showing = false

    @SuppressLint("StaticFieldLeak")
    fun show(manager: FragmentManager, callback: (Int) -> Unit) {
      // A second call while the sheet is up returns at once, and that caller's callback is never
      // invoked.
      if (showing) {
        return
      }
      showing = true
      val dialog = DialogHecoTransferChoose()
      dialog.show(manager, "selector")
      // The flag is cleared in onDismiss and in this listener, so every dismissal path must reach onDismiss.
      // Confirm delivers the choice and then -1 through the same callback.
      dialog.setOnDismissListener {
        showing = false
        callback.invoke(it)
      }
    }
  }
}
