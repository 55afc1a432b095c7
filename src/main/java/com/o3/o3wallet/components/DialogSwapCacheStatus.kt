/*
 * Shows a bottom sheet that tracks one cached swap transaction until it succeeds or fails. The
 * companion `show` stops a second sheet from opening through a static flag, and the dismiss
 * listener clears that flag. `onCreateDialog` inflates the layout and captures the sheet behavior.
 * `onStart` binds the views, fills in the amounts, draws the cached status and runs
 * `progressBarUpdate` at once and then every five seconds. Each update queries a repository, turns
 * the seconds since `createTime` into a bar fraction, and rebuilds the path list. When the
 * fraction reaches exactly 1.0, the update stops both timers and redraws the status from the
 * `status` it wrote into `data`.
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.SwapCacheDetailPathAdapter
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.api.repository.SwapRepository
import com.o3.o3wallet.api.repository.TransactionRepository
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapTxCache
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.CommonUtils
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Bottom sheet for one swap. It polls remote transaction state while it is started, and dismissing
 * it stops the polling.
 */
@SuppressLint("ValidFragment")
class DialogSwapCacheStatus(_data: SwapTxCache = SwapTxCache()) : BottomSheetDialogFragment() {
    /**
     * The same object the caller passed in, so the status written by `progressBarUpdate` is
     * visible on the caller's instance, and `initStatus` reads it back.
     */
    private val data: SwapTxCache = _data
    /**
     * In the shown code, `onDismiss` always calls this with false.
     */
    private var onDismissListener: ((isQuotation: Boolean) -> Unit)? = null
    /**
     * Set in `onCreateDialog` and read in `onStart`, so it relies on the fragment calling them in
     * that order.
     */
    private lateinit var behavior: BottomSheetBehavior<View>
    /**
     * These view fields are bound in each `onStart`. Calling `progressBarUpdate` or `initStatus`
     * before then throws, because the lateinit fields are still unset.
     */
    private lateinit var backTV: TextView
    private lateinit var statusTV: TextView
    private lateinit var fromTV: TextView
    private lateinit var toTV: TextView
    private lateinit var grayBar: View
    private lateinit var primaryBar: View
    private lateinit var foldIV: ImageView
    private lateinit var pathRV: RecyclerView
    private lateinit var viewOnExplorer: TextView
    private lateinit var pendingLAV: LottieAnimationView
    /**
     * Created on first access. This class drives its `currentPosition` (the stage reached) and
     * `completed` flags.
     */
    private val pathAdapter: SwapCacheDetailPathAdapter by lazy { SwapCacheDetailPathAdapter() }
    /**
     * `timer` is the repeating task and `pollTimer` is the thread that runs it. Both are cancelled
     * on dismiss, at the start of every `onStart`, and when the bar completes.
     */
    private var timer: TimerTask? = null
    private var pollTimer: Timer? = null

    fun setOnDismissListener(listener: ((isQuotation: Boolean) -> Unit)) {
        this.onDismissListener = listener
    }

    companion object {
        /**
         * Process-wide guard. While it is true, further `show` calls return without opening
         * anything. Only the dismiss listener set below resets it.
         */
        var showing = false

        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager, data: SwapTxCache, callback: (Boolean) -> Unit) {
            if (showing)
                return
            showing = true
            val dialog = DialogSwapCacheStatus(data)
            dialog.show(manager, "DialogSwapCacheStatus")
            // `show` only commits a fragment transaction, so the dialog is not created yet and
            // this listener is in place before any dismiss can fire.
            dialog.setOnDismissListener { isQuotation ->
                showing = false
                callback.invoke(isQuotation)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        // The style must be set here, before `onCreateDialog` builds the dialog, or it has no
        // effect on it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.colorPrimary_1)
        val contentView = android.view.View.inflate(context, R.layout.sheet_swap_cache_status, null)
        dialog.setContentView(contentView)
        // The content's parent is the sheet container, and it exists only after `setContentView`.
        // The behavior must be taken from that container, not from the content view.
        behavior = BottomSheetBehavior.from(contentView.parent as View)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clears all system UI flags on API 23 and above, which resets light status bar icons
            // to the default.
            dialog.window?.decorView?.systemUiVisibility = 0
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Timers are cancelled before the listener runs, so no further tick can touch the views
        // after the caller has been notified.
        timer?.cancel()
        pollTimer?.cancel()
        super.onDismiss(dialog)
        onDismissListener?.invoke(false)
    }

    override fun onStart() {
        super.onStart()
        // Forces the sheet fully open every time it starts, rather than leaving it partly
        // collapsed.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        backTV = dialog!!.findViewById(R.id.dialogSwapCacheBackTV)
        statusTV = dialog!!.findViewById(R.id.dialogSwapCacheStatusTV)
        pendingLAV = dialog!!.findViewById(R.id.dialogSwapCacheStatusPendingLAV)
        fromTV = dialog!!.findViewById(R.id.dialogSwapCacheFromTV)
        toTV = dialog!!.findViewById(R.id.dialogSwapCacheToTV)
        grayBar = dialog!!.findViewById(R.id.dialogSwapCacheGrayBar)
        primaryBar = dialog!!.findViewById(R.id.dialogSwapCachePrimaryBar)
        pathRV = dialog!!.findViewById(R.id.dialogSwapCachePathRV)
        foldIV = dialog!!.findViewById(R.id.dialogSwapCacheFoldIV)
        viewOnExplorer = dialog!!.findViewById(R.id.dialogSwapCacheViewOnExplorerTV)

        fromTV.text = "${CommonUtils.formatAmount(data.amount, 6)} ${data.fromAsset.symbol}"
        toTV.text = "${CommonUtils.formatAmount(data.receive, 6)} ${data.toAsset.symbol}"

        pathRV.layoutManager = LinearLayoutManager(pathRV.context)
        pathRV.adapter = pathAdapter

        backTV.setOnClickListener {
            dialog?.dismiss()
        }

        viewOnExplorer.setOnClickListener {
            CommonUtils.openUrl(
                requireContext(),
                "https://neotube.io/transaction/${data.txid}?utm_source=ExampleApp"
            )
            dialog?.dismiss()
        }

        // Toggles the path list. The arrow turns 180 degrees around its centre while the list is
        // open and back to 0 when it is closed; the pivot is taken from the arrow's current size
        // on each click.
        foldIV.setOnClickListener {
            if (pathRV.visibility == View.VISIBLE) {
                pathRV.visibility = View.GONE
                foldIV.pivotX = (foldIV.width / 2).toFloat()
                foldIV.pivotY = (foldIV.height / 2).toFloat()
                foldIV.rotation = 0f
            } else {
                pathRV.visibility = View.VISIBLE
                foldIV.pivotX = (foldIV.width / 2).toFloat()
                foldIV.pivotY = (foldIV.height / 2).toFloat()
                foldIV.rotation = 180f
            }
        }

        // Draws the cached status straight away, before the first network answer arrives.
        this.initStatus()

        GlobalScope.launch(Dispatchers.Main) {
            this@DialogSwapCacheStatus.progressBarUpdate()
        }

        // `onStart` can run again after the sheet returns to the foreground. Cancelling first
        // keeps only one polling timer alive.
        timer?.cancel()
        pollTimer?.cancel()
        pollTimer = Timer()
        // With a delay of 0 and a period of 5000 ms, the first tick fires at once. Ticks run on
        // the Timer's thread, so each one moves to the main dispatcher because it touches views.
        timer = pollTimer?.schedule(0, 5000) {
            GlobalScope.launch(Dispatchers.Main) {
                this@DialogSwapCacheStatus.progressBarUpdate()
            }
        }
    }

    /**
     * Maps `data.status` onto the label's icon, text and colour. It returns early when the
     * fragment has no context, because `requireContext` below would throw.
     */
    private fun initStatus() {
        if (context === null) {
            return
        }

        when (data.status) {
            TxStatus.Success.status -> {
                statusTV.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_success),
                    null,
                    null
                )
                statusTV.text = getString(R.string.success)
                statusTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_1))
                pendingLAV.visibility = View.GONE
            }
            TxStatus.Failed.status -> {
                statusTV.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_failed),
                    null,
                    null
                )
                statusTV.text = getString(R.string.failed)
                statusTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_1))
                pendingLAV.visibility = View.GONE
                pathAdapter.completed = true
                // A failed swap shows a single row holding the source chain and the txid.
                pathAdapter.setNewInstance(mutableListOf(Pair(data.fromAsset.chain, data.txid)))
                pathAdapter.notifyDataSetChanged()
            }
            else -> {
                statusTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                statusTV.text = getString(R.string.pending)
                statusTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_1))
                pendingLAV.visibility = View.VISIBLE
            }
        }
    }

    // Queries the transaction state and updates the progress bar and the path list
    suspend fun progressBarUpdate() {
        // `measure(0, 0)` runs an unspecified-size measure pass. The width used further down is
        // the laid-out `grayBar.width`.
        grayBar.measure(0, 0)
        val params: ConstraintLayout.LayoutParams = primaryBar.layoutParams as ConstraintLayout.LayoutParams

        // Subtracts `createTime` from the current epoch second. The bar is meant to fill in 90
        // seconds: for example, 45 s gives 0.5, and 120 s gives 1.33 before the caps below.
        val elapsedSeconds = System.currentTimeMillis() / 1000 - data.createTime
        var percent: Double = elapsedSeconds * 1.0 / 90
        val pathData = mutableListOf<Pair<String, String>>()

        // An already-final status needs no query. The bars are hidden, and setting `percent` to
        // 1.0 sends control into the completion block below.
        if (data.status == TxStatus.Success.status || data.status == TxStatus.Failed.status) {
            grayBar.visibility = View.GONE
            primaryBar.visibility = View.GONE

            percent = 1.0
        } else if (data.fromAsset.chain != data.toAsset.chain) { // cross-chain swap
            // The prefix is stripped from the hash before the cross-chain detail query.
            val txHash = CommonUtils.removeHexPrefix(data.txid)
            when (val polyResult = SwapRepository().getPolyTransactionDetail(txHash)) {
                is O3Result.Success -> {
                    var fromHash = ""
                    var polyHash = ""
                    var toHash = ""
                    // Each stage's hash is read in its own try, so a missing stage leaves an empty
                    // string that means "not reached yet" in the checks below.
                    try {
                        fromHash = polyResult.data.TransactionState[0].Hash
                    } catch (_: Throwable) { }

                    try {
                        polyHash = polyResult.data.TransactionState[1].Hash
                    } catch (_: Throwable) { }

                    try {
                        toHash = polyResult.data.TransactionState[2].Hash
                    } catch (_: Throwable) { }

                    pathData.add(Pair(data.fromAsset.chain, fromHash))
                    pathData.add(Pair("POLY", polyHash))
                    pathData.add(Pair(data.toAsset.chain, toHash))

                    // Source hash not seen yet: the bar stops at a third. For example, at 50 s the
                    // value 0.56 becomes 0.33.
                    if (fromHash.isEmpty() && percent > 0.33) {
                        percent = 0.33
                        pathAdapter.currentPosition = 0
                    }
                    if (fromHash.isNotEmpty() && polyHash.isEmpty()) {
                        // The bar grows from 0.34 by (elapsed - 30) / 60 and is held at 0.66.
                        var polyPercent: Double = 0.0
                        if (elapsedSeconds - 30 > 0) {
                            polyPercent = (elapsedSeconds - 30) / 60.0
                        }

                        // Example: at 45 s, 0.34 + 15/60 = 0.59. At 60 s, 0.34 + 0.5 = 0.84, which
                        // is held at 0.66.
                        percent = 0.34 + polyPercent
                        if (percent >= 0.66) {
                            percent = 0.66
                        }

                        pathAdapter.currentPosition = 1
                    }

                    if (fromHash.isNotEmpty() && polyHash.isNotEmpty() && toHash.isEmpty()) {
                        // The bar grows from 0.67 by (elapsed - 60) / 30 and is held at 0.99.
                        var toPercent: Double = 0.0
                        if (elapsedSeconds - 60 > 0) {
                            toPercent = (elapsedSeconds - 60) / 30.0
                        }
                        // Example: at 65 s, 0.67 + 5/30 ≈ 0.84. At 70 s the sum is about 1.003,
                        // which becomes 0.99, so the completion block does not fire yet.
                        percent = 0.67 + toPercent
                        if (percent >= 1) {
                            percent = 0.99
                        }

                        pathAdapter.currentPosition = 2
                    }

                    // All three hashes are present, so the swap is done. Success is written into
                    // the shared `data`.
                    if (fromHash.isNotEmpty() && polyHash.isNotEmpty() && toHash.isNotEmpty()) {
                        pathAdapter.currentPosition = 3
                        percent = 1.0
                        data.status = TxStatus.Success.status
                    }
                }
                else -> {
                    // When the detail query does not succeed, the bar is held at a third and the
                    // rows show only the submitted txid.
                    if (percent > 0.33) {
                        percent = 0.33
                        pathAdapter.currentPosition = 0
                    }
                    pathData.add(Pair(data.fromAsset.chain, data.txid))
                    pathData.add(Pair("POLY", ""))
                    pathData.add(Pair(data.toAsset.chain, ""))
                }
            }
        } else {
            // Same-chain swap: only the NEO, ETH, BSC and HECO names are handled. Any other name
            // adds no rows and leaves `percent` as computed from time alone.
            when (data.fromAsset.chain) {
                ChainEnum.NEO.name -> {
                    val txResult = TransactionRepository().validTx(data.txid)
                    pathData.add(Pair("NEO", data.txid))
                    when (txResult) {
                        is O3Result.Success -> {
                            // A true result finishes the bar. Otherwise the bar is held below 1.0,
                            // so the timers keep polling.
                            if (txResult.data) {
                                pathAdapter.currentPosition = 1
                                percent = 1.0
                                data.status = TxStatus.Success.status
                            } else {
                                if (percent >= 1) {
                                    percent = 0.99
                                }
                            }
                        }
                        else -> {
                            if (percent >= 1) {
                                percent = 0.99
                            }
                        }
                    }
                }
                ChainEnum.ETH.name,
                ChainEnum.BSC.name,
                ChainEnum.HECO.name -> {
                    val txResult = EthRepository().getTransactionStatus(data.txid, data.fromAsset.chain)
                    pathData.add(Pair(data.fromAsset.chain, data.txid))
                    when (txResult) {
                        is O3Result.Success -> {
                            val txStatus = txResult.data
                            // Both Success and Failed end the tracking, and the status from the
                            // result is copied into `data`.
                            if (txStatus == TxStatus.Success.status || txStatus == TxStatus.Failed.status) {
                                pathAdapter.currentPosition = 1
                                data.status = txResult.data
                                percent = 1.0
                            } else {
                                if (percent >= 1) {
                                    percent = 0.99
                                }
                            }
                        }
                        else -> {
                            if (percent >= 1) {
                                percent = 0.99
                            }
                        }
                    }
                }
            }
        }

        // The list is replaced wholesale on every tick, not merged with the previous rows.
        pathAdapter.setNewInstance(pathData)
        pathAdapter.notifyDataSetChanged()

        // Completion: hide the bars, stop polling, redraw the label from the updated
        // `data.status`, and broadcast an `o3_new_block` intent.
        if (percent == 1.0) {
            grayBar.visibility = View.GONE
            primaryBar.visibility = View.GONE
            timer?.cancel()
            pollTimer?.cancel()
            this.initStatus()
            activity?.sendBroadcast(Intent("o3_new_block"))
        } else {
            grayBar.visibility = View.VISIBLE
            primaryBar.visibility = View.VISIBLE
        }

        // The bar width is truncated to whole pixels: for example, 300 px × 0.33 = 99. A result of
        // 0 becomes 1, because a width of 0 in a ConstraintLayout means match-constraint and would
        // stretch the bar.
        params.width = when ((grayBar.width * percent).toInt()) {
            0 -> 1
            else -> (grayBar.width * percent).toInt()
        }
        primaryBar.layoutParams = params

        // The click ids and the listener are registered again on every tick. The row's chain name,
        // lower-cased, picks the explorer, and a NEO hash is reversed with `Hex.reverse` before it
        // goes into the link.
        pathAdapter.addChildClickViewIds(R.id.path_copy_iv, R.id.path_tx_tv)
        pathAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as Pair<*, *>
            when (view.id) {
                R.id.path_tx_tv -> {
                    when (item.first.toString().toLowerCase()) {
                        "bsc" -> {
                            CommonUtils.openUrl(requireContext(), "https://bscscan.com/tx/${item.second}?utm_source=ExampleApp")
                        }
                        "eth" -> {
                            CommonUtils.openUrl(requireContext(), "https://etherscan.io/tx/${item.second}?utm_source=ExampleApp")
                        }
                        "neo" -> {
                            CommonUtils.openUrl(requireContext(), "https://neotube.io/transaction/${com.o3.o3wallet.neo.hex.Hex.reverse(item.second.toString())}?utm_source=ExampleApp")
                        }
                        "heco" -> {
                            CommonUtils.openUrl(requireContext(), "https://hecoinfo.com/tx/${item.second}?utm_source=ExampleApp")
                        }
                        "poly" -> {
                            CommonUtils.openUrl(requireContext(), "https://explorer.poly.network/tx/${item.second}?utm_source=ExampleApp")
                        }
                    }
                }
                // An empty hash belongs to a stage that has not been reached, so there is nothing
                // to copy.
                R.id.path_copy_iv -> {
                    if (item.second.toString().isEmpty()) {
                        return@setOnItemChildClickListener
                    }
                    CommonUtils.copyToClipboard(requireContext(), item.second.toString())
                }
            }
        }
    }

    /**
     * A null token is ignored. Flag 2 is `HIDE_NOT_ALWAYS`, so a keyboard the user opened
     * explicitly stays up.
     */
    fun hideKeyboard(token: IBinder?) {
        if (token === null) {
            return
        }
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(token, 2)
    }
}
