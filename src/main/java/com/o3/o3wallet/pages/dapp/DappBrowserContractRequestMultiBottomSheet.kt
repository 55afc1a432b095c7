/*
 * A bottom sheet that asks the user to approve or reject a dApp request invoking several contracts
 * in one go. onStart converts dappMessage.data into an InvokeMultiRequest, adds one tappable row
 * per invoke argument, shows either the requested fee or an opt-in fee checkbox, and fetches the
 * dApp's Open Graph title and logo in a background coroutine. Confirm, the cancel button and a
 * user cancel each pass a Boolean answer for dappMessage to the view model of the hosting
 * DappBrowserActivity. dappMessage and a "url" argument must be set before the sheet starts, and
 * the host activity must be a DappBrowserActivity or the casts throw.
 */
package com.o3.o3wallet.pages.dapp

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import com.github.salomonbrys.kotson.fromJson
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.o3.o3wallet.R
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.models.DappMessage
import com.o3.o3wallet.models.NeoDappProtocol
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.ImageLoader
import org.opengraph.OpenGraph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.net.URL
import java.text.NumberFormat

class DappBrowserContractRequestMultiBottomSheet : BottomSheetDialogFragment() {

    lateinit var detailsLL: LinearLayout
    private lateinit var titleView: TextView
    lateinit var logoIV: ImageView
    lateinit var invokeTV: TextView
    lateinit var cancelTV: TextView
    private lateinit var contractOperationTV: TextView
    private lateinit var walletAddressView: TextView

    private var loader: DialogLoader? = null
    lateinit private var behavior: BottomSheetBehavior<View>

    /**
     * Filled in onStart; the fee checkbox edits it and stores it back into dappMessage.data, the
     * object later handed to respondToRequest.
     */
    private lateinit var invokeRequest: NeoDappProtocol.InvokeMultiRequest

    // args
    lateinit var dappMessage: DappMessage

    companion object {
        fun newInstance(): DappBrowserContractRequestMultiBottomSheet {
            return DappBrowserContractRequestMultiBottomSheet()
        }
    }

    private fun showLoader() {
        loader = DialogUtils.showLoader(childFragmentManager, R.string.status_pending)
        // Blocks back presses and outside taps while the request is pending, so onCancel cannot
        // send a rejection in the middle of an approval.
        isCancelable = false
    }

    private fun showResult(success: Boolean) {
        loader?.dismiss()
        isCancelable = true
        if (success)
            DialogUtils.showResToast(requireContext(), R.string.completed)
        else
            DialogUtils.showResToast(requireContext(), R.string.error)
        // A no-argument Handler uses the current thread's looper, so when called from the main
        // thread the dismissal runs there 200 ms later.
        Handler().postDelayed({ dismiss() }, 200)
    }

    /**
     * Runs only for user cancels such as back, an outside tap or a swipe, not for a dismiss() call
     * from code, so the cancel button sends its own rejection.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // cancel when bottom sheet dismissed
        GlobalScope.launch(Dispatchers.Main) {
            (activity as DappBrowserActivity).viewModel.respondToRequest(dappMessage, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val view = View.inflate(context, R.layout.fragment_dapp_browser_sign_contract_multi_bottom_sheet, null)
        dialog.setContentView(view)

        val parent = view.parent as View
        behavior = BottomSheetBehavior.from(parent)

        // Zero clears the system UI flags on the decor view, including the light status bar flag
        // that exists from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (dialog.window?.decorView)?.systemUiVisibility = 0
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Opens fully right away instead of stopping at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        titleView = dialog!!.findViewById(R.id.dialogDappContractGraphTitleTV)
        logoIV = dialog!!.findViewById(R.id.dialogDappContractLogoIV)
        contractOperationTV = dialog!!.findViewById(R.id.dialogDappContractOperationTV)
        walletAddressView = dialog!!.findViewById(R.id.dialogDappContractWalletAddressTV)
        invokeTV = dialog!!.findViewById(R.id.dialogDappContractConfirmTV)
        cancelTV = dialog!!.findViewById(R.id.dialogDappContractCancelTV)
        detailsLL = dialog!!.findViewById(R.id.dialogDappContractTxDetailLL)
        // The Gson round trip turns whatever object data holds into the typed request, using the
        // type kotson infers from the declared field.
        invokeRequest = Gson().fromJson(Gson().toJson(dappMessage.data))

        reset()

        // onStart runs each time the sheet becomes visible, so old rows are cleared to prevent
        // duplicates; fullOperation gathers the operations with a space after each, so "transfer"
        // and "mint" give "transfer mint ".
        detailsLL.removeAllViews()
        var fullOperation = ""

        for (arg in invokeRequest.invokeArgs) {
            var contractLayout = View.inflate(context, R.layout.select_asset_row, null)
            contractLayout.setOnClickListener { openContractInfo(arg, it) }
            // Each row is a fixed 55 dp high, converted to pixels for the layout params.
            val y = CommonUtils.dpToPx(requireContext(), 55.0f)
            detailsLL.addView(contractLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, y))
            fullOperation += arg.operation + " "
        }
        updateFeeView()
        loadOpenGraphDetails()
        contractOperationTV.text = resources.getString(R.string.multi_contract_operation, fullOperation)

        invokeTV.setOnClickListener { onInvokeClick(it) }
        cancelTV.setOnClickListener { onCancelClick(it) }
    }

    private fun loadOpenGraphDetails() {
        // If "url" is missing, the later dappUrl!! calls throw, and inside the coroutine that is
        // caught and leads to the placeholder.
        val dappUrl = requireArguments().getString("url")
        try {
            GlobalScope.launch {
                // fetch the Open Graph data off the main thread
                val dapp = withContext(Dispatchers.IO) {
                    // runCatching turns network or parse errors into null, which then selects the
                    // placeholder branch.
                    runCatching { OpenGraph(dappUrl, true) }.getOrNull()
                }
                var title = dapp?.getContent("title")
                var image = dapp?.getContent("image")
                withContext(Dispatchers.Main) {
                    // the sheet may already be gone when the fetch completes
                    if (!isAdded) return@withContext
                    try {
                        // update ui on UI thread
                        if (title == null) {
                            titleView.text = dappUrl!!
                            logoIV.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_placeholder))
                        } else {
                            titleView.text = title
                            if (image == null)
                                logoIV.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_placeholder))
                            else if (URLUtil.isNetworkUrl(image))
                                ImageLoader.loadImage(context, logoIV, image)
                            else {
                                val url = URL(dappUrl!!)
                                val filePath = url.authority
                                val protocol = url.protocol
                                ImageLoader.loadImage(context, logoIV, "$protocol://$filePath$image")
                            }
                        }
                    } catch (e: Exception) {
                        titleView.text = dappUrl ?: ""
                        logoIV.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_placeholder))
                    }
                }
            }
        } catch (e: Exception) {
            titleView.text = dappUrl!!
            logoIV.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_placeholder))
        }
    }

    private fun reset() {
    }

    /**
     * Only the argument's script hash is passed on, under the "contract" extra.
     */
    private fun openContractInfo(invokeArg: NeoDappProtocol.InvokeArg, view: View) {
        val intent = Intent(activity, DappContractInfoActivity::class.java)
        intent.putExtra("contract", invokeArg.scriptHash)
        startActivity(intent)
    }


    /**
     * The loader shows first so the sheet cannot be cancelled while respondToRequest(true)
     * suspends; its Boolean result chooses the success or error toast.
     */
    private fun onInvokeClick(view: View) {
        showLoader()

        GlobalScope.launch(Dispatchers.Main) {
            val model = (activity as DappBrowserActivity).viewModel
            val result = model.respondToRequest(dappMessage, true)
            withContext(Dispatchers.Main) {
                showResult(result)
            }
            dismiss()
        }
    }

    /**
     * No loader here; the rejection is sent before the sheet closes.
     */
    private fun onCancelClick(view: View) {
        GlobalScope.launch(Dispatchers.Main) {
            val model = (activity as DappBrowserActivity).viewModel
            model.respondToRequest(dappMessage, false)
            dismiss()
        }
    }

    private fun updateFeeView() {

        var checkbox = dialog!!.findViewById<CheckBox>(R.id.dapp_browser_sign_fee_checkbox)
        var actualFee = BigDecimal.ZERO
        var feeView = dialog!!.findViewById<TextView>(R.id.dapp_browser_sign_fee_value)

        // A missing, empty or non-numeric fee leaves actualFee at zero, which shows the checkbox.
        try {
            val fee = invokeRequest.fee
            actualFee = BigDecimal(fee)
        } catch (_: Exception) {}
        // compareTo is used because equals on BigDecimal also compares scale, so "0.00" would not
        // match ZERO.
        if (actualFee.compareTo(BigDecimal.ZERO) != 0) {
            checkbox.visibility = View.GONE
            feeView.visibility = View.VISIBLE
            // Locale number format capped at 8 fraction digits: a fee of "0.5" shows as 0.5, and
            // 1234.5 may show grouped, for example as 1,234.5.
            val nf = NumberFormat.getNumberInstance()
            nf.maximumFractionDigits = 8
            feeView.text = "${nf.format(actualFee.toDouble())}"
        } else {
            feeView.visibility = View.GONE
            checkbox.visibility = View.VISIBLE
            checkbox.setOnClickListener { onFeeCheckboxClick(checkbox, it) }
        }
    }

    private fun onFeeCheckboxClick(checkbox: CheckBox, it: View?) {
        if (checkbox.isChecked) {
            // Ticking adds a fixed 0.0011 fee and unticking clears it to an empty string; each
            // change is written back into dappMessage.data.
            invokeRequest.fee = "0.0011"
            dappMessage.data = invokeRequest
        } else {
            invokeRequest.fee = ""
            dappMessage.data = invokeRequest
        }
    }
}
