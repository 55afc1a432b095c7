/*
 * Shows a bottom sheet that asks the user to approve or reject a dapp's contract invocation
 * request, which is carried in dappMessage. In onStart the sheet binds its views and turns
 * dappMessage.data into an InvokeRequest. It then sets up the fee row and loads the page title and
 * logo from the OpenGraph data of the "url" argument. The confirm button, the cancel button and
 * cancelling the dialog all answer the request through the hosting DappBrowserActivity's view
 * model, with true or false. dappMessage must be assigned before the sheet starts, and the host
 * activity must be a DappBrowserActivity.
 */
package com.o3.o3wallet.pages.dapp

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.URLUtil
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.R
import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.models.DappMessage
import com.o3.o3wallet.models.NeoDappProtocol
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.ImageLoader

import java.math.BigDecimal
import java.net.URL
import java.text.NumberFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.opengraph.OpenGraph

class DappBrowserContractRequestBottomSheet : BottomSheetDialogFragment() {
    private lateinit var behavior: BottomSheetBehavior<View>
    /**
     * Must be set by the caller before onStart; every response path hands this same object back to
     * the view model.
     */
    lateinit var dappMessage: DappMessage

    /**
     * Typed copy of dappMessage.data built in onStart; fee edits are made here and then stored
     * back into dappMessage.data so the answered message carries them.
     */
    private lateinit var invokeRequest: NeoDappProtocol.InvokeRequest
    private var loader: DialogLoader? = null
    private lateinit var titleView: TextView
    lateinit var logoIV: ImageView
    private lateinit var contractOperationTV: TextView
    private lateinit var withWalletTV: TextView
    lateinit var invokeTV: TextView
    lateinit var cancelTV: TextView
    lateinit var detailsLL: LinearLayout

    /**
     * When set, this bitmap replaces any logo loaded from the page's OpenGraph image.
     */
    var logoBitmap: Bitmap? = null
    /**
     * Fallback title used when the page has no OpenGraph title; if this is also empty, the URL is
     * shown instead.
     */
    var title = ""

    companion object {
        fun newInstance() = DappBrowserContractRequestBottomSheet()
    }

    private fun updateFeeVisibility() {
        val feeBox = dialog!!.findViewById<CheckBox>(R.id.fee_box)
        var fee = BigDecimal.ZERO
        val feeTextView = dialog!!.findViewById<TextView>(R.id.fee_text)
        // An empty or unparseable fee string throws here, and fee stays zero, so such requests get
        // the opt-in checkbox.
        try {
            fee = invokeRequest.fee.toBigDecimal()
        } catch (e: Exception) { }

        // compareTo ignores scale, so "0.00" also counts as zero, which equals would not.
        if (fee.compareTo(BigDecimal.ZERO) != 0) {
            feeBox.visibility = View.GONE
            feeTextView.visibility = View.VISIBLE
            val formatter = NumberFormat.getNumberInstance()
            formatter.maximumFractionDigits = 8
            // Shows at most 8 fraction digits in the device locale, e.g. "0.0011" displays as
            // 0.0011 with a "." or "," separator.
            feeTextView.text = formatter.format(fee.toDouble())
        } else {
            feeTextView.visibility = View.GONE
            feeBox.visibility = View.VISIBLE
            // Without a requested fee, the user may opt in to a fixed priority fee
            feeBox.setOnClickListener {
                if (feeBox.isChecked) {
                    invokeRequest.fee = "0.0011"
                    dappMessage.data = invokeRequest
                } else {
                    // An empty fee parses as zero on the next call, which brings back the checkbox
                    // branch.
                    invokeRequest.fee = ""
                    dappMessage.data = invokeRequest
                }
            }
        }
    }

    private fun showLoader() {
        loader = DialogUtils.showLoader(childFragmentManager, R.string.dapp_request_loader_send_message)
        // Stops back presses and outside taps while the response is being sent;
        // onTransactionFinished turns this back on.
        isCancelable = false
    }

    private fun onTransactionFinished(hasSucceeded: Boolean) {
        loader?.dismiss()
        isCancelable = true

        if (hasSucceeded) {
            DialogUtils.showResToast(requireContext(), R.string.dapp_request_message_success)
        } else {
            DialogUtils.showResToast(requireContext(), R.string.dapp_request_message_failure)
        }
        // Waits 200 ms after the toast before dismissing the sheet.
        Handler().postDelayed({ dismissSheet() }, 200)
    }

    private fun dismissSheet() {
        dismiss()
    }

    private fun getContractDetails() {
        // Runs on GlobalScope, so the lookup is not tied to the sheet's lifecycle; results other
        // than Success fall into the empty else branch.
        GlobalScope.launch {
            val neoRepository = NEORepository()
            val scriptHash = invokeRequest.scriptHash
            val response = neoRepository.getContractState(scriptHash)
            when (response) {
                is O3Result.Success -> {
                    val result = response.data
                }
                else -> {}
            }
        }
    }

    private fun openContractInfo(view: View) {
        val intent = Intent(activity, DappContractInfoActivity::class.java)
        // Passes the request's script hash under the "contract" extra key.
        intent.putExtra("contract", invokeRequest.scriptHash)
        startActivity(intent)
    }

    private fun loadOpenGraphDetails() {
        val url = requireArguments().getString("url")
        try {
            GlobalScope.launch {
                // Fetches the page on the IO dispatcher; any error gives null, so both title and
                // image are null and the fallbacks below apply.
                val dapp = try {
                    withContext(Dispatchers.IO) {
                        OpenGraph(url, true)
                    }
                } catch (e: Throwable) {
                    null
                }

                val title = dapp?.getContent("title")
                val image = dapp?.getContent("image")

                withContext(Dispatchers.Main) {
                    // Example: no OpenGraph title and an empty title property show the raw URL and
                    // load no page image in this branch.
                    if (title == null && this@DappBrowserContractRequestBottomSheet.title.isEmpty()) {
                        titleView.text = url!!
                    } else {
                        titleView.text = title ?: this@DappBrowserContractRequestBottomSheet.title
                        if (URLUtil.isNetworkUrl(image)) {
                            ImageLoader.loadImage(context, logoIV, image)
                        } else {
                            // Relative image paths are resolved against the page's origin
                            val protocol = URL(url!!).protocol
                            ImageLoader.loadImage(context, logoIV, "$protocol://${URL(url).authority}$image")
                        }
                    }

                    // Runs after the branch above, so a supplied logoBitmap wins over the page
                    // image.
                    if (logoBitmap != null) {
                        ImageLoader.loadImage(context, logoIV, logoBitmap)
                    } else if (image != null && !URLUtil.isNetworkUrl(image)) {
                        val protocol = URL(url!!).protocol
                        ImageLoader.loadImage(context, logoIV, "$protocol://${URL(url).authority}$image")
                    }
                }
            }
        } catch (exception: Exception) {
            titleView.text = url!!
            logoIV.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ava0))
        }
    }

    /**
     * A back press or an outside tap rejects the request, so the dapp still gets an answer when no
     * button is tapped.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        GlobalScope.launch(Dispatchers.Main) {
            (activity as DappBrowserActivity).viewModel
                    .respondToRequest(dappMessage, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    /**
     * The content view's parent is the sheet container, and onStart uses its behavior to expand
     * the sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val view = View.inflate(context, R.layout.sheet_dapp_browser_contract_request_bottom_sheet, null)
        dialog.setContentView(view)
        behavior = BottomSheetBehavior.from(view.parent as View)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clears all system UI visibility flags on API 23 and above.
            dialog.window?.decorView?.systemUiVisibility = 0
        }

        return dialog
    }

    /**
     * View lookups here depend on the content set in onCreateDialog, and the whole setup runs
     * again each time the sheet starts.
     */
    override fun onStart() {
        super.onStart()
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        titleView = dialog!!.findViewById(R.id.dialogDappContractGraphTitleTV)
        logoIV = dialog!!.findViewById(R.id.dialogDappContractLogoIV)
        contractOperationTV = dialog!!.findViewById(R.id.dialogDappContractOperationTV)
        withWalletTV = dialog!!.findViewById(R.id.dialogDappContractWalletAddressTV)
        invokeTV = dialog!!.findViewById(R.id.dialogDappContractConfirmTV)
        cancelTV = dialog!!.findViewById(R.id.dialogDappContractCancelTV)

        val parser = Gson()
        val data = parser.toJson(dappMessage.data)
        // The JSON round trip turns whatever object dappMessage.data holds into an InvokeRequest;
        // this must come before updateFeeVisibility and the other reads of invokeRequest.
        invokeRequest = parser.fromJson(parser.toJson(dappMessage.data), object : TypeToken<NeoDappProtocol.InvokeRequest>() {}.type)

        getContractDetails()

        detailsLL = dialog!!.findViewById(R.id.dialogDappContractTxDetailLL)
        detailsLL.setOnClickListener { openContractInfo(it) }

        updateFeeVisibility()
        loadOpenGraphDetails()

        // Puts the requested operation name into the label's format string.
        contractOperationTV.text = resources.getString(R.string.dapp_browser_contract_dialog_operation_label, invokeRequest.operation)
        val wallet = (activity as DappBrowserActivity).viewModel.wallet
        // If the view model has no wallet, the address text is set to null.
        withWalletTV.text = wallet?.address

        invokeTV.setOnClickListener { onConfirmClicked(it) }
        cancelTV.setOnClickListener { onCancelClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        // The loader makes the sheet non-cancelable, so onCancel cannot send a second, negative
        // answer while this one is pending.
        showLoader()
        GlobalScope.launch(Dispatchers.Main) {
            // respondToRequest returns whether the approved request succeeded, and that result
            // picks the toast.
            val success = (activity as DappBrowserActivity).viewModel.respondToRequest(dappMessage, true)
            withContext(Dispatchers.Main) {
                onTransactionFinished(success)
            }
            dismiss()
        }
    }

    private fun onCancelClicked(view: View) {
        // Rejects without a loader; dismiss does not trigger onCancel, so the request is answered
        // only once here.
        GlobalScope.launch(Dispatchers.Main) {
            (activity as DappBrowserActivity).viewModel
                    .respondToRequest(dappMessage, false)
            dismiss()
        }
    }
}
