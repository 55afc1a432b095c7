/*
 * Shows a bottom sheet where the user picks a Bitcoin fee rate, either from three fetched presets
 * or by typing a custom rate, and hands the result to a callback. The companion `show` uses a
 * shared flag to block a second sheet, then creates the fragment and attaches the listener.
 * `onCreateDialog` inflates the layout and captures the sheet behavior that `onStart` expands.
 * `onStart` binds the views, loads rates on a background coroutine, and then, on the main thread,
 * selects the matching preset or opens the custom field. Both dismissal and the confirm button
 * pass a value to the same listener.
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
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.BtcGasPriceSelectItemAdapter
import com.o3.o3wallet.api.repository.BtcTransactionRepository
import com.o3.o3wallet.models.BtcTransferGasPrice
import com.o3.o3wallet.models.O3Result
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * `size` is multiplied by the typed rate to give the custom BTC estimate. The companion `show`
 * passes "0" unless the caller supplies a size.
 */
class DialogBtcTransferFee(_feeRate: String = "", _size: String = "225") : BottomSheetDialogFragment() {
  lateinit var selectAdapter: BtcGasPriceSelectItemAdapter
  /**
   * An empty `feeRate` means nothing is preset; `onStart` then replaces it with the half-hour
   * rate.
   */
  var feeRate: String = _feeRate
  private val size = _size
  private var gasPriceData: BtcTransferGasPrice = BtcTransferGasPrice()

  private var onDismissListener: ((feeRate: String?) -> Unit)? = null
  private lateinit var behavior: BottomSheetBehavior<View>
  private lateinit var boxCV: ConstraintLayout
  private lateinit var selectListRV: RecyclerView
  lateinit var customizeET: EditText
  lateinit var customizeGroup: Group
  private lateinit var customizeBtc: TextView
  private lateinit var confirmTV: TextView

  companion object {
    /**
     * A single flag shared by every instance: `show` sets it, and both the dismiss listener and
     * `onDismiss` clear it.
     */
    var showing = false

    @SuppressLint("StaticFieldLeak")
    fun show(
      manager: FragmentManager,
      _feeRate: String = "",
      _size: String = "0",
      callback: (String?) -> Unit
    ) {
      // Only one sheet at a time; the flag is cleared when the sheet is dismissed.
      if (showing) return
      showing = true
      val selectTransferFee = DialogBtcTransferFee(_feeRate, _size)
      selectTransferFee.show(manager, "selector")
      selectTransferFee.setOnDismissListener {
        showing = false
        callback(it)
      }
    }
  }

  /**
   * Does nothing when the token is null, which is the case while the field has no window.
   */
  fun hideKeyboard(windowToken: IBinder?) {
    if (null != windowToken) {
      val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.window?.setDimAmount(0.35f) //调节灰色背景透明度[0-1]
    dialog.window?.setBackgroundDrawableResource(R.color.transparent)
    val view =
      View.inflate(context, R.layout.dialog_slect_btc_transfer_fee, null)
    dialog.setContentView(view)
    // The parent of the inflated view is the sheet container; `onStart` needs this behavior to
    // expand the sheet.
    behavior = BottomSheetBehavior.from(
      view.parent as View
    )
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      dialog.window?.decorView?.systemUiVisibility = 0
    }
    return dialog
  }

  /**
   * Runs on any dismissal, including back press, so the callback receives null when no rate was
   * confirmed.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    showing = false
    onDismissListener?.invoke(null)
  }

  override fun onStart() {
    super.onStart()
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    boxCV = dialog!!.findViewById(R.id.btcFeeBoxCL)
    selectListRV = dialog!!.findViewById(R.id.btcFeeGasPriceSelectListRV)
    selectAdapter = BtcGasPriceSelectItemAdapter()
    selectAdapter.transactionSize = size

    selectListRV.layoutManager = GridLayoutManager(requireContext(), 3)
    selectListRV.adapter = selectAdapter

    customizeET = dialog!!.findViewById(R.id.btcFeeGasPriceET)
    customizeBtc = dialog!!.findViewById(R.id.btcFeeCustomizeResultTV)
    customizeGroup = dialog!!.findViewById(R.id.btcFeeCustomizeGroup)
    confirmTV = dialog!!.findViewById(R.id.btcFeeConfirmTV)

    // If the fetch fails, the presets come from a default `BtcTransferGasPrice`. Each pair holds a
    // rate and a seconds label.
    GlobalScope.launch {
      val result = BtcTransactionRepository().getTransferFee()
      val gasPrice: BtcTransferGasPrice = if (result is O3Result.Success) {
        result.data
      } else {
        BtcTransferGasPrice()
      }
      gasPriceData = gasPrice
      val rateData = arrayListOf(
        Pair(gasPrice.fastest_fee, "600"),
        Pair(gasPrice.half_hour_fee, "1800"),
        Pair(gasPrice.hour_fee, "3600")
      )

      if (feeRate.isEmpty()) {
        feeRate = rateData[1].first
      }

      withContext(Dispatchers.Main) {
        // `findLast` means that when two presets share a rate, the later one is selected. If no
        // preset matches, the third cell is selected and the rate goes into the now-visible custom
        // field.
        val item = rateData.findLast { it.first == feeRate }
        if (item != null) {
          val position = rateData.indexOf(item)
          selectAdapter.selectedPosition = position
        } else {
          selectAdapter.selectedPosition = 2
          customizeGroup.visibility = View.VISIBLE
          customizeET.setText(feeRate)
        }
        // The data is set after `selectedPosition`, so the first bind already shows the highlight.
        selectAdapter.setNewInstance(rateData)
      }
    }


    boxCV.setOnClickListener {
      hideKeyboard(customizeET.windowToken)
    }

    customizeET.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      @SuppressLint("SetTextI18n")
      override fun afterTextChanged(s: Editable?) {
        // With size "225" and rate "20", the estimate is 225 × 20 / 10^8, shown as "0.000045 BTC".
        // Empty or non-numeric input makes `BigDecimal` throw, and the raw text is shown instead.
        feeRate = customizeET.text.toString()
        customizeBtc.text =
          try {
            BigDecimal(size).multiply(BigDecimal(feeRate)).divide(BigDecimal(10).pow(8)).stripTrailingZeros()
              .toPlainString() + " BTC"
          } catch (e: Throwable) {
            customizeET.text.toString()
          }
      }
    })

    selectAdapter.setOnItemClickListener { adapter, _, position ->
      selectAdapter.selectedPosition = position
      selectAdapter.notifyDataSetChanged()
      // The third cell also serves as the custom entry: it shows the field and takes the typed
      // text, while the other cells hide the field and take the preset rate.
      if (position == 2) {
        customizeGroup.visibility = View.VISIBLE
        feeRate = customizeET.text.toString()
      } else {
        customizeGroup.visibility = View.GONE
        feeRate = (adapter.data[position] as Pair<*, *>).first as String
      }
    }

    // The sheet is dismissed first, and then the listener receives the chosen rate.
    confirmTV.setOnClickListener {
      dialog!!.dismiss()
      onDismissListener?.invoke(feeRate)
    }
  }

  /**
   * Replaces any earlier listener rather than adding another one.
   */
  fun setOnDismissListener(dismiss: ((feeRate: String?) -> Unit)?) {
    onDismissListener = dismiss
  }
}
