/*
 * Shows a dapp's send request (recipient, memo, amount, fee, and the requesting page's title and
 * logo) as a bottom sheet and reports the user's approval or rejection. onStart parses the
 * "send_request" argument into sendRequest, binds the views, sets up the fee row and starts
 * fetching OpenGraph data for the "url" argument. Confirm, the cancel button and cancelling the
 * dialog each pass dappMessage to the hosting DappBrowserActivity's viewModel.respondToRequest.
 * The fee checkbox rewrites sendRequest.fee and puts sendRequest back into dappMessage.data, so
 * the response carries the edited request.
 */
package com.o3.o3wallet.pages.dapp

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.URLUtil
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.github.salomonbrys.kotson.fromJson
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.o3.o3wallet.R
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.models.DappMessage
import com.o3.o3wallet.models.NeoDappProtocol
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

class DappRequestSendBottomSheet : BottomSheetDialogFragment() {

    private lateinit var behavior: BottomSheetBehavior<View>
    /**
     * Never assigned here; the caller must set it before any respond or fee-toggle path runs, or
     * lateinit access throws.
     */
    lateinit var dappMessage: DappMessage
    /**
     * Filled from JSON in onStart; its fee can later be changed by the checkbox.
     */
    lateinit var sendRequest: NeoDappProtocol.SendRequest
    /**
     * Non-null only after showLoader; showResult dismisses it.
     */
    private var loader: DialogLoader? = null

    lateinit var titleTV: TextView
    lateinit var logoIV: ImageView
    lateinit var fromWalletNameTV: TextView
    lateinit var toWalletAddressTV: TextView
    lateinit var memoTV: TextView
    lateinit var totalTV: TextView
    lateinit var sendTV: TextView
    lateinit var cancelTV: TextView

    private fun showLoader() {
        loader = DialogUtils.showLoader(childFragmentManager, R.string.staking_dialog_processing__processing)
        // Blocks back press and outside taps while the response is pending; showResult turns this
        // back on.
        isCancelable = false
    }

    private fun showResult(success: Boolean) {
        loader?.dismiss()
        isCancelable = true
        if (success) {
            DialogUtils.showResToast(requireContext(), R.string.app_accept_notice)
        } else {
            DialogUtils.showResToast(requireContext(), R.string.app_reject_notice)
        }
        // Handler() binds to the calling thread's looper, which is Main here, so the sheet closes
        // 200 ms after the toast.
        Handler().postDelayed({ this.dismiss() }, 200)
    }

    private fun loadOpenGraphDetails() {
        val url = requireArguments().getString("url")

        GlobalScope.launch {
            val openGraph = withContext(Dispatchers.IO) {
                // The OpenGraph constructor fetches the page, so it runs on IO; any exception
                // becomes null and leads to the fallback branch.
                runCatching { OpenGraph(url, true) }.getOrNull()
            }
            val ogTitle = openGraph?.getContent("title")
            val ogImage = openGraph?.getContent("image")

            withContext(Dispatchers.Main) {
                try {
                    // Without a page title, the raw URL and the default token icon are shown
                    // instead.
                    if (ogTitle == null) {
                        titleTV.text = url!!
                        logoIV.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_default_token_vector))
                    } else {
                        titleTV.text = ogTitle
                        // An absolute http(s) image URL is loaded as is.
                        if (URLUtil.isNetworkUrl(ogImage)) {
                            ImageLoader.loadImage(context, logoIV, ogImage)
                        } else {
                            // Relative image path: resolve it against the page's origin
                            ImageLoader.loadImage(context, logoIV, "${URL(url!!).protocol}://${URL(url).authority}$ogImage")
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while binding, such as a malformed url in URL(), falls back to
                    // the raw URL and default icon.
                    titleTV.text = url!!
                    logoIV.setImageDrawable(ContextCompat.getDrawable(logoIV.context, R.drawable.ic_default_token_vector))
                }
            }
        }
    }

    /**
     * Back press or an outside tap counts as a rejection; dismiss() does not call onCancel, so the
     * button paths do not send twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        GlobalScope.launch {
            (activity as DappBrowserActivity).viewModel.respondToRequest(dappMessage, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(context, R.layout.fragment_dapp_request_send, null)
        dialog.setContentView(contentView)
        behavior = BottomSheetBehavior.from((contentView.parent) as View)

        // On API 23 and above, clears the decor view's system UI visibility flags.
        if (Build.VERSION.SDK_INT >= 23) {
            dialog.window?.decorView?.systemUiVisibility = 0
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // behavior comes from onCreateDialog, which runs before onStart.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        titleTV = dialog!!.findViewById(R.id.dialogDappSendGraphTitleTV)
        logoIV = dialog!!.findViewById(R.id.dialogDappSendLogoIV)
        fromWalletNameTV = dialog!!.findViewById(R.id.dialogDappSendFromWalletNameTV)
        toWalletAddressTV = dialog!!.findViewById(R.id.dialogDappSendToWalletAddressTV)
        memoTV = dialog!!.findViewById(R.id.dialogDappSendMemoTV)
        totalTV = dialog!!.findViewById(R.id.dialogDappSendTotalTextView)
        sendTV = dialog!!.findViewById(R.id.dialogDappSendConfirmTV)
        cancelTV = dialog!!.findViewById(R.id.dialogDappSendCancelTV)

        val gson = Gson()
        // Throws if the argument is missing.
        val sendRequestJsonString = requireArguments().getString("send_request")!!
        sendRequest = gson.fromJson<NeoDappProtocol.SendRequest>(sendRequestJsonString)

        fromWalletNameTV.text = (activity as DappBrowserActivity).viewModel.walletName
        toWalletAddressTV.text = sendRequest.toAddress
        memoTV.text = sendRequest.remark
        // For example, amount 1.5 and asset GAS read "1.5 GAS".
        totalTV.text = "${sendRequest.amount} ${sendRequest.asset}"
        cancelTV.setOnClickListener(::onCancelClicked)

        setupFee()
        loadOpenGraphDetails()
        // Confirm is wired only after sendRequest and dappMessage-dependent setup are done.
        sendTV.setOnClickListener(::onConfirmClicked)
    }

    private fun setupFee() {
        val feeCheckBox = dialog!!.findViewById<CheckBox>(R.id.sendFeeCheckbox)
        var fee = BigDecimal.ZERO
        val feeValue = dialog!!.findViewById<TextView>(R.id.feeValueTV)

        // An empty or unparseable fee throws and is swallowed, leaving fee at zero.
        try {
            fee = BigDecimal(sendRequest.fee)
        } catch (e: Exception) {
        }

        // A request that already carries a non-zero fee shows it read-only, with at most 8
        // fraction digits in the device locale (for example, "0.00110000" shows as 0.0011).
        if (fee.signum() != 0) {
            feeCheckBox.visibility = View.GONE
            feeValue.visibility = View.VISIBLE
            val numberFormat = NumberFormat.getNumberInstance()
            numberFormat.maximumFractionDigits = 8
            feeValue.text = "${numberFormat.format(fee.toDouble())}"
        } else {
            // With no fee, the user may opt in through the checkbox.
            feeValue.visibility = View.GONE
            feeCheckBox.visibility = View.VISIBLE
            feeCheckBox.setOnClickListener { onFeeCheckClicked(feeCheckBox) }
        }
    }

    private fun onFeeCheckClicked(cb: CheckBox) {
        if (cb.isChecked) {
            // Checked sets a fixed fee; unchecked sets "", which setupFee's parse would treat as
            // zero.
            sendRequest.fee = "0.0011"
            dappMessage.data = sendRequest
        } else {
            sendRequest.fee = ""
            dappMessage.data = sendRequest
        }
    }

    private fun onConfirmClicked(v: View) {
        // The loader is shown before the request starts, so the sheet cannot be cancelled while it
        // runs.
        showLoader()
        GlobalScope.launch {
            val success = (activity as DappBrowserActivity).viewModel.respondToRequest(dappMessage, true)
            withContext(Dispatchers.Main) {
                // The result is shown on Main because showResult touches views and the dialog.
                showResult(success)
            }
        }
    }

    private fun onCancelClicked(v: View) {
        // Sends the rejection off the main thread, then dismisses on Main once it returns.
        GlobalScope.launch {
            (activity as DappBrowserActivity).viewModel.respondToRequest(dappMessage, false)
            withContext(Dispatchers.Main) {
                dismiss()
            }
        }
    }

    companion object
}
