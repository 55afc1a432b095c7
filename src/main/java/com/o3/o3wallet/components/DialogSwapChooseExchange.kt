/*
 * Shows a bottom sheet listing swap aggregator quotes and reports which one the user picks. The
 * companion show method creates the sheet, refuses to open a second one while the static flag is
 * set, and passes the caller's callback in as the dismiss listener. onCreateDialog inflates the
 * layout and captures the bottom-sheet behavior, which onStart then expands before handing the
 * quotes, target asset and rates to the adapter. A row tap reports its position and closes the
 * sheet; every dismissal also reports null.
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.SwapChooseExchangeAdapter
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.SwapAggregatorQuote
import com.o3.o3wallet.models.SwapAsset

@SuppressLint("ValidFragment")
class DialogSwapChooseExchange(
    private val toAsset: SwapAsset = SwapAsset(),
    private var selectedIndex: Int = 0,
    private var data: ArrayList<SwapAggregatorQuote> = ArrayList(),
    private val rateJson: JsonObject = JsonObject(),
    private val fiatRate: FiatRate = FiatRate()
) : BottomSheetDialogFragment(){

    companion object {
        // 用于标识当前是否有弹窗存在，避免同时打开多个弹窗
        private var showing = false

        /**
         * The flag is cleared only inside the dismiss listener, so a sheet that never dismisses
         * keeps later calls from opening anything.
         */
        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager,
                 toAsset: SwapAsset,
                 selectedIndex: Int,
                 data: ArrayList<SwapAggregatorQuote>,
                 rateJson: JsonObject,
                 fiatRate: FiatRate,
                 callback: (newValue: Int?) -> Unit) {
            if (showing) return // 避免同时打开多个弹窗
            showing = true
            val dialog = DialogSwapChooseExchange(toAsset, selectedIndex, data, rateJson, fiatRate)
            dialog.show(manager, "swapChooseExchange")
            // 添加关闭的回调函数，callback将作为DialogFragment结束时的返回参数
            dialog.setOnDismissListener { newValue ->
                showing = false
                // After a row tap the callback runs twice: first with the position, then with null
                // from onDismiss.
                callback(newValue)
            }
        }
    }

    private val swapChooseExchangeAdapter by lazy {
        SwapChooseExchangeAdapter()
    }

    private lateinit var cancelTV: TextView
    private lateinit var listRV: RecyclerView

    private var onDismissListener: ((newValue: Int?) -> Unit)? = null // 用于处理dismiss的监听

    private lateinit var behavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.Theme_ExchangeBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        val view = View.inflate(context, R.layout.dialog_swap_choose_exchange, null)
        dialog.setContentView(view)
        // The parent of the inflated view is the bottom-sheet container, and onStart uses this
        // behavior to expand it, so it must be set here first.
        behavior = BottomSheetBehavior.from(view.parent as View)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Writing 0 clears every system UI visibility flag on the window's decor view.
            dialog.window?.decorView?.systemUiVisibility = 0
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(null)
    }

    override fun onStart() {
        super.onStart()
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        // The views live in the dialog's content, not in a fragment view, so they are looked up
        // through the dialog once it exists.
        cancelTV = dialog!!.findViewById(R.id.dialogSwapChooseExchangeCancelTV)
        listRV = dialog!!.findViewById(R.id.dialogSwapChooseExchangeListRV)

        listRV.layoutManager = LinearLayoutManager(listRV.context)
        listRV.adapter = swapChooseExchangeAdapter

        swapChooseExchangeAdapter.toAsset = toAsset
        swapChooseExchangeAdapter.fiatRate = fiatRate
        swapChooseExchangeAdapter.gson = rateJson
        // This passes the caller's current choice so the adapter can mark it.
        swapChooseExchangeAdapter.selectedPosition = selectedIndex
        swapChooseExchangeAdapter.setNewInstance(data)
        swapChooseExchangeAdapter.setOnItemClickListener { adapter, view, position ->
            onDismissListener?.invoke(position)
            dialog?.dismiss()
        }
    }

    fun setOnDismissListener(listener: (newValue: Int?) -> Unit) {
        this.onDismissListener = listener
    }
}
