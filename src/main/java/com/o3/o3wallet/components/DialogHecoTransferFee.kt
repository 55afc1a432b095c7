/*
 * Shows a bottom sheet where the user picks a gas price for a transfer, then hands the chosen
 * value to a callback. The static show() opens it, and only one can be open at a time. onStart()
 * wires up the views and fetches the three preset prices on a background coroutine, then selects
 * the tile that matches the incoming fee rate on the main thread. The third tile also opens a
 * custom entry field, and the fee is recomputed as the user types. feeRate is shared by the fetch,
 * the text watcher and the tile clicks, and confirm passes its latest value to the listener.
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
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.HecoGasPriceSelectItemAdapter
import com.o3.o3wallet.api.repository.HecoTransactionRepository
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthTransferGasPrice
import com.o3.o3wallet.models.O3Result

import java.math.BigDecimal
import java.text.DecimalFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * _feeRate is the preselected gas price; an empty value means the fetched safe price is chosen.
 */
class DialogHecoTransferFee(
  _feeRate: String = "",
  private var isEth: Boolean = false,
  _gasLimit: String = ""
) :
  BottomSheetDialogFragment() {
  companion object {
    /**
     * Static flag shared by all instances; it is cleared both by the wrapped dismiss callback and
     * by onDismiss.
     */
    private var showing = false
    @SuppressLint("StaticFieldLeak")
    fun show(
      manager: FragmentManager,
      _feeRate: String = "",
      isEth: Boolean = false,
      gasLimit: String = "",
      callback: ((feeRate: String?) -> Unit)
    ) {
      // Only one fee dialog may be open at a time, and this flag is cleared when the dialog is
      // dismissed.
      if (showing) {
        return
      }
      showing = true
      DialogHecoTransferFee(_feeRate, isEth, gasLimit).let {
        it.show(manager, "selector")
        it.setOnDismissListener { v: String? ->
          showing = false
          callback.invoke(v)
        }
      }
    }
  }

  /**
   * Falls back to a gas limit of 21000 when isEth is set and 60000 otherwise, so the fee label and
   * the fee arithmetic always have a number to parse.
   */
  private val gasLimit = _gasLimit.takeIf { it.isNotEmpty() } ?: if (isEth) "21000" else "60000"

  /**
   * Receives null from onDismiss and the selected feeRate from the confirm button.
   */
  private var onDismissListener: ((v: String?) -> Unit)? = null
  fun hideKeyboard(token: IBinder?) {
    if (token != null) {
      val imm: InputMethodManager =
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.MyTheme_BottomSheet)
  }

  @SuppressLint("InflateParams")
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // 背景透明度
    dialog.window?.setDimAmount(0.35f)
    // 外层背景设为透明
    dialog.window?.setBackgroundDrawableResource(R.color.Transparent)
    val view = View.inflate(context, R.layout.dialog_heco_transfer_fee, null)
    dialog.setContentView(view)
    // 滑动效果的作用view
    val parent = view.parent as View
    // The inflated view's parent is the sheet container, so the behavior must come from it;
    // onStart later expands it through this reference.
    behavior = BottomSheetBehavior.from(parent)
    // 清除状态栏的系统UI标志
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      dialog.window?.decorView?.systemUiVisibility = 0
    }
    return dialog
  }

  private lateinit var behavior: BottomSheetBehavior<View>
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    showing = false
    onDismissListener?.invoke(null)
  }

  private lateinit var boxCV: ConstraintLayout
  private lateinit var selectListRV: androidx.recyclerview.widget.RecyclerView
  private lateinit var customizeRuleLabelTV: TextView
  private lateinit var customizeET: EditText
  private lateinit var customizeEth: TextView
  private lateinit var customizeGroup: Group
  private lateinit var selectAdapter: HecoGasPriceSelectItemAdapter
  private lateinit var confirmTV: TextView

  private var gasPriceData: EthTransferGasPrice = EthTransferGasPrice()

  /**
   * Current selection, starting as the constructor value and updated by the fetch, typing and tile
   * clicks.
   */
  private var feeRate = _feeRate
  /**
   * Views are looked up here rather than in onCreateDialog, so they exist only after the dialog
   * has started.
   */
  override fun onStart() {
    super.onStart()
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    boxCV = dialog!!.findViewById(R.id.feeBoxCL) as ConstraintLayout
    selectListRV = dialog!!.findViewById(R.id.feeGasPriceSelectListRV) as RecyclerView
    customizeRuleLabelTV = dialog!!.findViewById(R.id.feeGasRuleLabelTV) as TextView
    customizeET = dialog!!.findViewById(R.id.feeGasPriceET) as EditText
    customizeEth = dialog!!.findViewById(R.id.feeCustomizeResultTV) as TextView
    customizeGroup = dialog!!.findViewById(R.id.feeCustomizeGroup) as Group
    confirmTV = dialog!!.findViewById(R.id.feeConfirmTV) as TextView

    selectAdapter = HecoGasPriceSelectItemAdapter()
    selectAdapter.gasLimit = gasLimit
    // With a gas limit of 60000, this reads "GAS Price * GAS( 60,000 )" under a locale that uses
    // comma grouping.
    customizeRuleLabelTV.text =
      "GAS Price * GAS( " + DecimalFormat("#,##0").format(BigDecimal(gasLimit)) + " )"
    selectListRV.layoutManager =
      androidx.recyclerview.widget.GridLayoutManager(requireContext(), 3)
    selectListRV.adapter = selectAdapter
    GlobalScope.launch {
      val result =
        HecoTransactionRepository().getTransferFee()
      // On any failure, the empty default model is used, so the tiles still render.
      val data = if (result is O3Result.Success) result.data else EthTransferGasPrice()
      gasPriceData = data
      val types = arrayListOf(
        Pair(data.fast_gas_price, data.fast_time),
        Pair(data.safe_gas_price, data.safe_time),
        Pair(data.propose_gas_price, data.propose_time)
      )
      // Defaults to the safe price, which is the middle entry of types.
      if (feeRate.isEmpty()) {
        feeRate = types[1].first
      }
      withContext(Dispatchers.Main) {
        // lastOrNull finds a matching pair, but indexOf returns the first equal pair, so duplicate
        // presets select the earlier tile. This block touches views, which is why it runs on the
        // main thread.
        val selectedIndex = types.lastOrNull { it.first == feeRate }?.let {
          types.indexOf(it)
        }
        if (selectedIndex != null) {
          selectAdapter.selectedPosition = selectedIndex
        } else {
          // A rate that matches no preset is treated as custom: the third tile is selected and the
          // value is placed in the input field.
          selectAdapter.selectedPosition = 2
          customizeGroup.visibility = View.VISIBLE
          customizeET.setText(feeRate)
        }
        selectAdapter.setNewInstance(types)
      }
    }
    // Tapping anywhere on the sheet's background closes the soft keyboard.
    boxCV.setOnClickListener {
      hideKeyboard(customizeET.windowToken)
    }
    customizeET.addTextChangedListener(object : TextWatcher {
      @SuppressLint("SetTextI18n")
      override fun afterTextChanged(s: Editable?) {
        feeRate = customizeET.text.toString()
        // gasLimit * gasPrice / 10^9,无法计算时直接显示输入内容
        customizeEth.text = kotlin.runCatching {
          // The fee is gasLimit × price ÷ 10^9. For example, 60000 × 2 gives 0.00012, followed by
          // the HECO asset name. Empty or non-numeric input throws, and the raw text is then shown
          // instead.
          BigDecimal(gasLimit).multiply(BigDecimal(feeRate)).divide(BigDecimal(10).pow(9))
            .stripTrailingZeros()
            .toPlainString()+" "+ChainEnum.HECO.assetName
        }.getOrElse {
          customizeET.text.toString()
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

    })
    selectAdapter.setOnItemClickListener { adapter, view, position ->
      selectAdapter.selectedPosition = position
      selectAdapter.notifyDataSetChanged()
      // The third tile takes its rate from the custom field, not from its preset price.
      if (position == 2) {
        customizeGroup.visibility = View.VISIBLE
        feeRate =
          customizeET.text.toString()
      } else {
        customizeGroup.visibility = View.GONE
        // Adapter data holds the Pair built in onStart, and its first element is the gas price
        // string.
        feeRate = (adapter.data[position] as Pair<*, *>).first as String
      }
    }
    // Dismissing runs onDismiss, which passes null to the listener before this line passes the
    // chosen feeRate.
    confirmTV.setOnClickListener {
      dialog!!.dismiss()
      onDismissListener?.invoke(feeRate)
    }
  }

  /**
   * show() installs a wrapper here that clears the showing flag and forwards the value to its
   * callback.
   */
  fun setOnDismissListener(onDismissListener: ((v: String?) -> Unit)?) {
    this.onDismissListener = onDismissListener
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
