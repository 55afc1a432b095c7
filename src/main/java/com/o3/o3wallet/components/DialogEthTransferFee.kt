/*
 * Bottom sheet that lets the user pick a gas price from three fetched presets, or type a custom
 * price and gas limit, and hands the chosen pair back to whoever opened it. Callers go through
 * show in the companion, which blocks a second sheet while one is open and clears that block from
 * the dismiss listener. onStart wires the views, fetches the presets off the main thread and
 * preselects an item. Clicks and text watchers then keep feeRate and gasLimit in step with the
 * selection. A confirm passes the pair (gas price, gas limit) to the listener, and the close that
 * follows passes null.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.EthGasPriceSelectItemAdapter
import com.o3.o3wallet.api.repository.EthTransactionRepository
import com.o3.o3wallet.models.EthTransferGasPrice
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.WalletsUtils

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The third grid item doubles as the custom entry: choosing it shows the custom fields, and
 * confirm validates input only while it is selected.
 */
class DialogEthTransferFee(_feeRate:String = "",_isEth:Boolean = false,_initGasLimit:String = "",_gasLimit:String = "",_canEditGasLimit:Boolean =true,_chainType: String = "") : BottomSheetDialogFragment() {
    private lateinit var boxCV: ConstraintLayout
    private lateinit var customizeET: EditText
    private lateinit var customizeEth: EditText
    private lateinit var selectListRV: RecyclerView
    private lateinit var confirmTV: TextView
    /**
     * Gas price currently chosen, either typed or copied from a preset; if it starts empty, the
     * fetch fills it with the middle preset.
     */
    internal var feeRate = _feeRate
    /**
     * An empty gas limit falls back to the initial limit, including its default.
     */
    internal var gasLimit = if(_gasLimit.isNotEmpty()) _gasLimit else if (_initGasLimit.isNotEmpty()) _initGasLimit else if (_isEth)"21000" else "60000"
    /**
     * Gas limit that every preset uses, and picking a preset resets gasLimit to it. For example,
     * isEth with both limits empty gives "21000" here and in gasLimit.
     */
    internal var initGasLimit = if (_initGasLimit.isNotEmpty()) _initGasLimit else if (_isEth)"21000" else "60000"

    /**
     * Price of the second preset once the fetch finishes. While it is null, the low-price tip
     * stays off and confirm skips the minimum check.
     */
    private var middleGasPrice: String? = null

    private var chainType:String = _chainType
    private var canEditGasLimit: Boolean = _canEditGasLimit
    private var gasPriceData: EthTransferGasPrice= EthTransferGasPrice()
    private lateinit var selectAdapter: EthGasPriceSelectItemAdapter
    /**
     * Receives the pair on confirm and null from onDismiss.
     */
    private var onDismissListener:((Pair<String, String>?)->Unit)? = null
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var lowGasPriceTipTv: TextView
    private lateinit var customizeGroup:Group


     companion object{
         /**
          * Shared across instances, so a second show call while a sheet is open returns without
          * doing anything.
          */
         internal var showing = false

         /**
          * Opens a new sheet unless one is already showing. The listener is set right after show
          * is requested, and the fragment transaction commits later, so it is in place before
          * onStart. The callback gets the pair on confirm and null on each close, so a confirm
          * reaches it twice.
          */
         @SuppressLint("StaticFieldLeak")
         fun  show(manager: FragmentManager,_feeRate:String = "",_isEth:Boolean = false,initGasLimit:String = "",gasLimit:String = "",canEditGasLimit:Boolean =true,chainType:String,callback:(Pair<String,String>?)->Unit){
             if (showing) return
             showing = true
             val fragment = DialogEthTransferFee(_feeRate,_isEth,initGasLimit,gasLimit,canEditGasLimit,chainType)
             fragment.show(manager, "selector")
             // Resets the guard before the callback runs, so the callback can open the sheet
             // again.
             fragment.setOnDismissListener { v ->
                 showing = false
                 callback(v)
             }
         }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.AppTheme_BackgroundDimEnabled)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.background_1)
        val view = View.inflate(context, R.layout.modal_bottom_eth_transfer_fee, null)
        dialog.setContentView(view)
        // The behavior comes from the content view's parent, the sheet container; onStart uses it
        // to open the sheet fully expanded.
        behavior = BottomSheetBehavior.from(view.parent as View)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) dialog.window?.decorView?.systemUiVisibility = 0
        return dialog
    }

    /**
     * Runs on every close, including the one after a confirm, so a confirm is followed by a null
     * to the listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(null)
    }

    /**
     * Runs on each start of the fragment; views are looked up and wired here rather than in
     * onCreateDialog.
     */
    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog!!.let { dia ->

            boxCV = dia.findViewById(R.id.feeBoxCL)
            selectListRV = dia.findViewById(R.id.feeGasPriceSelectListRV)
            customizeET = dia.findViewById(R.id.feeGasPriceET)
            customizeEth = dia.findViewById(R.id.feeCustomizeResultTV)
            customizeGroup = dia.findViewById(R.id.feeCustomizeGroup)
            confirmTV = dia.findViewById(R.id.feeConfirmTV)
            lowGasPriceTipTv = dia.findViewById(R.id.lowGasPriceTipTv)
            selectAdapter = EthGasPriceSelectItemAdapter()
            // The adapter gets the starting gas limit and the chain's asset name.
            selectAdapter.gasLimit = gasLimit
            selectAdapter.assetName= WalletsUtils.getAssetName(chainType)
            customizeEth.setText(gasLimit)
            // When the limit may not be edited, the field is disabled and greyed out.
            customizeEth.isEnabled = canEditGasLimit
            customizeEth.setTextColor(ContextCompat.getColor(requireContext(),if (canEditGasLimit)R.color.important else R.color.disabled))
            dialog?.findViewById<TextView>(R.id.hintTV)?.let { hint ->
                hint.text = getString(R.string.confirm_details) + " = GAS Price * GAS Limit"
            }
            selectListRV.layoutManager = GridLayoutManager(requireContext(),3)
            selectListRV.adapter = selectAdapter

            // Fetches the presets on a background dispatcher; views are touched only inside the
            // Main block below.
            lifecycleScope.launch(Dispatchers.Default) {
                val repository = EthTransactionRepository()
                val result = repository.getTransferFee(chainType)
                // A failed fetch falls back to a default EthTransferGasPrice instead of stopping.
                gasPriceData=if(result is O3Result.Success)result.data else EthTransferGasPrice()
                // The order fixes positions: 0 is fast, 1 is safe and 2 is propose. Position 2 is
                // also the custom entry.
                val gasPriceList  = arrayListOf(Pair(gasPriceData.fast_gas_price,gasPriceData.fast_time),Pair(gasPriceData.safe_gas_price,gasPriceData.safe_time),Pair(gasPriceData.propose_gas_price,gasPriceData.propose_time))
                middleGasPrice = gasPriceList[1].first

                // With no starting price, the middle preset is preselected.
                if (feeRate.isEmpty()) feeRate = gasPriceList[1].first
                withContext(Dispatchers.Main){
                    // A preset is selected only when its price equals feeRate and the gas limit is
                    // still the initial one. For example, presets 50, 30, 20 with feeRate "30" and
                    // an unchanged limit select position 1. With an edited limit nothing matches,
                    // and the custom entry opens holding "30".
                    gasPriceList.findLast { it.first== feeRate&&initGasLimit==gasLimit }?.let {
                        selectAdapter.selectedPosition = gasPriceList.indexOf(it)
                    }?:run{
                        // no preset matches: select the customizable entry
                        selectAdapter.selectedPosition = 2
                        customizeGroup.visibility = View.VISIBLE
                        // This block runs only after onStart has returned on the main thread, so
                        // the price watcher is already attached and this setText also updates the
                        // low-price tip.
                        customizeET.setText(feeRate)
                    }
                    selectAdapter.setNewInstance(gasPriceList)
                }
            }

            boxCV.setOnClickListener { this.hideKeyboard(customizeET.windowToken) }
            // Typing a custom price updates feeRate at once; a blank field leaves the tip as it
            // was.
            customizeET.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    feeRate = customizeET.text.toString()
                    if(feeRate.isNotBlank()){
                        // The price counts as low only when both the middle preset and the typed
                        // price parse as numbers and the typed one is smaller. With middle "30",
                        // typing "25" shows the tip, while "35" or "abc" hides it.
                        val low = middleGasPrice?.toBigDecimalOrNull()?.let { m -> feeRate.toBigDecimalOrNull()?.let { it < m } } == true
                        lowGasPriceTipTv.visibility = if (low) View.VISIBLE else View.GONE
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Every edit of the custom gas limit is copied into gasLimit.
            customizeEth.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    gasLimit = customizeEth.text.toString()
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Position 2 adopts whatever the custom fields hold. Any other position takes that
            // preset's price with the initial gas limit and hides the custom fields and the tip.
            selectAdapter.setOnItemClickListener { adapter, _, position ->
                if (position==2){
                    customizeGroup.visibility = View.VISIBLE
                    selectAdapter.selectedPosition = position
                    selectAdapter.notifyDataSetChanged()

                    feeRate = customizeET.text.toString()
                    gasLimit = customizeEth.text.toString()
                    if(feeRate.isNotBlank()){
                        val low = middleGasPrice?.toBigDecimalOrNull()?.let { m -> feeRate.toBigDecimalOrNull()?.let { it < m } } == true
                        lowGasPriceTipTv.visibility = if (low) View.VISIBLE else View.GONE
                    }
                }else{
                    selectAdapter.selectedPosition = position
                    selectAdapter.notifyDataSetChanged()
                    customizeGroup.visibility = View.GONE
                    lowGasPriceTipTv.visibility = View.GONE
                    // Items are the (price, time) pairs set above, so first is the price string.
                    feeRate = (adapter.data[position] as Pair<*, *>).first as String
                    gasLimit = initGasLimit
                }
            }

            confirmTV.setOnClickListener {
                // Presets confirm unchecked. The custom entry needs both fields filled, a price at
                // least the middle preset when one is known and a gas limit above zero, otherwise the tap is
                // ignored.
                if (selectAdapter.selectedPosition == 2){
                    if (customizeET.text.toString().isBlank()) return@setOnClickListener
                    if (customizeEth.text.toString().isBlank()) return@setOnClickListener
                    val rate = feeRate.toBigDecimalOrNull() ?: return@setOnClickListener
                    val middle = middleGasPrice?.toBigDecimalOrNull()
                    if (middle != null && rate < middle) return@setOnClickListener
                    if ((gasLimit.toBigDecimalOrNull() ?: return@setOnClickListener) <= BigDecimal.ZERO) return@setOnClickListener
                }
                // Passes the pair before dismissing; the dismiss then reaches onDismiss, which
                // calls the listener again with null.
                onDismissListener ?.invoke(Pair(feeRate,gasLimit))
                dialog!!.dismiss()
            }
        }
    }


     /**
      * Replaces any earlier listener; passing null stops all callbacks.
      */
     fun setOnDismissListener(listener: ((Pair<String, String>?) -> Unit)?) {
        onDismissListener=listener
    }

    /**
     * Hides the soft keyboard only when the field has a window token; with a null token it returns
     * without effect.
     */
    fun hideKeyboard(windowToken: IBinder?) {
        if (windowToken != null) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

}
