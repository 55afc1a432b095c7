/*
 * Shows a bottom sheet where the user picks a gas price for a BSC or ETH transfer and returns it
 * as a string through a callback. The companion show() builds the dialog and wraps the caller's
 * callback, and onCreateDialog inflates the layout and captures the sheet behavior that onStart
 * later expands. onStart binds the views, then fetches fast, proposed and safe prices in the
 * background and hands them to the grid adapter on the main thread. feeRate is the shared state: a
 * grid tap, the custom text field and the initial value all write it, and confirm reads it.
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
import com.o3.o3wallet.adapters.BscGasPriceSelectItemAdapter
import com.o3.o3wallet.api.repository.BscTransactionRepository
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthTransferGasPrice
import com.o3.o3wallet.models.O3Result

import java.text.DecimalFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogBscTransferFee(
    _feeRate: String = "",
    isEth: Boolean = false,
    _gasLimit: String = "",
) : BottomSheetDialogFragment() {
    private var feeRate: String = _feeRate
    // Fall back to a default gas limit when none is given
    private val gasLimit = if (_gasLimit.count() > 0) _gasLimit else (if (isEth) "21000" else "60000")

    private lateinit var boxCV: ConstraintLayout
    private lateinit var selectListRV: RecyclerView
    private lateinit var customizeGroup: Group
    private lateinit var customizeET: EditText
    private lateinit var confirmTV: TextView
    private lateinit var customizeEth: TextView
    private lateinit var customizeRuleLabelTV: TextView
    private lateinit var selectAdapter: BscGasPriceSelectItemAdapter
    private var isEth = isEth

    /**
     * Holds the fetched price tiers, or an empty EthTransferGasPrice when the fetch fails.
     */
    private var gasPriceData: EthTransferGasPrice = EthTransferGasPrice()

    override fun onStart() {
        super.onStart()

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Views are looked up on the dialog, not on a fragment view, because onCreateDialog set
        // the content directly.
        boxCV = dialog!!.findViewById(R.id.feeBoxCL)

        selectListRV = dialog!!.findViewById(R.id.feeGasPriceSelectListRV)
        customizeRuleLabelTV = dialog!!.findViewById(R.id.feeGasRuleLabelTV)
        customizeET = dialog!!.findViewById(R.id.feeGasPriceET)
        customizeEth = dialog!!.findViewById(R.id.feeCustomizeResultTV)
        customizeGroup = dialog!!.findViewById(R.id.feeCustomizeGroup)
        confirmTV = dialog!!.findViewById(R.id.feeConfirmTV)
        selectAdapter = BscGasPriceSelectItemAdapter()
        selectAdapter.gasLimit = gasLimit
        // The label shows the limit with grouping, e.g. 60000 becomes "60,000".
        customizeRuleLabelTV.text = "GAS Price * GAS( " + DecimalFormat("#,##0").format(gasLimit.toBigDecimal()) + " )"
        selectListRV.layoutManager = GridLayoutManager(requireContext(), 3)
        selectListRV.adapter = selectAdapter
        // The fee request runs off the main thread, and only the adapter and view updates switch
        // back to Main.
        GlobalScope.launch {
            when (val feeRes = BscTransactionRepository().getTransferFee()) {
                is O3Result.Success -> {
                    gasPriceData = feeRes.data
                }
                else -> {
                    gasPriceData = EthTransferGasPrice()
                }
            }
            // The order fast, proposed, safe fixes the adapter positions 0, 1 and 2 that the click
            // handler relies on.
            val feeArr = arrayListOf(
                Pair(gasPriceData.fast_gas_price, gasPriceData.fast_time),
                Pair(gasPriceData.propose_gas_price, gasPriceData.propose_time),
                Pair(gasPriceData.safe_gas_price, gasPriceData.safe_time),
            )
            // With no preset rate, the proposed (middle) price is preselected.
            if (feeRate.count() == 0) {
                feeRate = feeArr[1].first
            }
            withContext(Dispatchers.Main) {
                // lastOrNull picks the highest index when two tiers share the same price string.
                val feePair = feeArr.lastOrNull { it.first == feeRate }
                when {
                    feePair != null -> {
                        selectAdapter.selectedPosition = feeArr.indexOf(feePair)
                    }
                    else -> {
                        // Unknown rate: switch to the customize option
                        selectAdapter.selectedPosition = 2
                        customizeGroup.visibility = View.VISIBLE
                        customizeET.setText(feeRate)
                    }
                }
                selectAdapter.setNewInstance(feeArr)
            }
        }

        boxCV.setOnClickListener {
            hideKeyboard(customizeET.windowToken)
        }
        customizeET.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Each edit overwrites feeRate, so confirm returns exactly what was typed while
                // the custom group is active.
                feeRate = customizeET.text.toString()
                // Cost is limit × price ÷ 10^9, e.g. 21000 × 5 = 105000, giving "0.000105" plus
                // the BSC asset name. Empty or non-numeric input throws, and the raw text is shown
                // instead.
                customizeEth.text = try {
                    "${(gasLimit.toBigDecimal() * feeRate.toBigDecimal()).divide(10.toBigDecimal().pow(9)).stripTrailingZeros().toPlainString()} ${ChainEnum.BSC.assetName}"
                } catch (e: Throwable) {
                    "${customizeET.text}"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        selectAdapter.setOnItemClickListener { adapter, _, position ->
            selectAdapter.selectedPosition = position
            // The whole list is redrawn so the previously selected cell also loses its highlight.
            selectAdapter.notifyDataSetChanged()
            if (position == 2) {
                customizeGroup.visibility = View.VISIBLE
                feeRate = customizeET.text.toString()
            } else {
                customizeGroup.visibility = View.GONE
                // Grid items are the Pair values built above, whose first element is the price
                // string.
                feeRate = (adapter.data[position] as Pair<*, *>).first as String
            }
        }
        confirmTV.setOnClickListener {
            dialog!!.dismiss()
            // The chosen rate goes to the callback, while a dismissal by other means reports null
            // through onDismiss.
            onDismissListener?.invoke(feeRate)
        }
    }

    /**
     * Set in onCreateDialog, which runs before onStart expands the sheet.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    private var onDismissListener: ((feeRate: String?) -> Unit)? = null
    fun hideKeyboard(binder: IBinder?) {
        if (binder != null) {
            // The soft keyboard is hidden only when a window token exists.
            val mInputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mInputMethodManager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun setOnDismissListener(onDismissListener: ((feeRate: String?) -> Unit)?) {
        this@DialogBscTransferFee.onDismissListener = onDismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogAsPecialTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.colorAlertDialogHalfOpacity)
        val layout = View.inflate(context, R.layout.dialog_bsc_gas_price_selector, null)
        dialog.setContentView(layout)
        // The bottom sheet behavior belongs to the container that wraps the inflated layout, not
        // to the layout itself.
        behavior = BottomSheetBehavior.from(layout.parent as View)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later, the system bars are forced visible while the sheet is open.
            dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
        // Clears the single-instance flag and reports null for any dismissal.
        onDismissListener?.invoke(null)
    }

    companion object {
        /**
         * Process-wide flag that blocks a second selector from opening while one is visible.
         */
        private var showing = false

        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager, _feeRate: String = "", isEth: Boolean = false, gasLimit: String = "", callback: (feeRate: String?) -> Unit) {
            // A repeated call while a selector is showing is ignored, and its callback never runs.
            if (showing) return
            showing = true
            val feeDialog = DialogBscTransferFee(_feeRate, isEth, gasLimit)
            feeDialog.show(manager, "selector")
            // The wrapper resets the flag before forwarding the result, so a later show() call can
            // open a new selector.
            feeDialog.setOnDismissListener {
                showing = false
                callback(it)
            }
        }
    }
}
