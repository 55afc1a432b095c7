/*
 * Runs a web page with a JavaScript bridge and routes each dAPI request by its command. Read-only
 * commands go straight to DappViewModel.respondToRequest. getAccount opens a connect sheet until
 * the page is connected. invoke, invokeMulti and send open a confirm sheet only when the page is
 * connected, and are refused at once otherwise. The connected flag turns true when a getAccount
 * answer carries data, and it is cleared when navigation leaves the current origin, so a new site
 * must connect again. When the model needs a signature, passwordRequest opens the password dialog
 * here, and the key it yields unblocks the model's broadcast.
 */
package com.o3.o3wallet.pages.dapp

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.components.DialogTransferPass
import com.o3.o3wallet.databinding.ActivityDappBrowserBinding
import com.o3.o3wallet.models.DappMessage
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.neo.NeoUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * NEO dapp browser: the page's dAPI messages come through JsInterface, the answers go back to
 * the page as _o3dapi.receiveMessage(answer). Extras: url, type (1 asks first), name, icon.
 */
class DappBrowserActivity : BaseVMActivity<ActivityDappBrowserBinding>(false) {

    lateinit var viewModel: DappViewModel
    /**
     * Starts as the "url" extra and is replaced on cross-origin navigation. The share button and
     * every request sheet get this current value.
     */
    private var url = ""
    private var iconUrl = ""
    private var type = 0
    private var name = ""
    /**
     * Favicon reported by the WebChromeClient, cleared on an origin change. It is passed as the
     * logo to the connect and invoke sheets.
     */
    private var iconBitmap: Bitmap? = null
    /**
     * Gates invoke, invokeMulti and send. It is set by the responseLiveData observer and reset in
     * onPageStarted.
     */
    private var connected = false
    private val gson = Gson()

    override fun getLayoutResId(): Int = R.layout.activity_dapp_browser

    override fun initView() {
        viewModel = getViewModel()
    }

    override fun initData() {
        setStatusBarColor2(this, ContextCompat.getColor(this, R.color.toolbarBackground))
        url = intent.getStringExtra("url") ?: ""
        iconUrl = intent.getStringExtra("icon") ?: ""
        type = intent.getIntExtra("type", 0)
        name = intent.getStringExtra("name") ?: ""
        // Without a URL there is nothing to load, so the screen closes before initWeb runs.
        if (url.isEmpty()) {
            finish()
            return
        }
        initWeb()
    }

    override fun initObservers() {
        // Each model answer is serialized to JSON and passed as the argument of receiveMessage. A
        // getAccount answer that has data, rather than an error, marks the page connected.
        viewModel.responseLiveData.observe(this) { answer ->
            if (answer["command"] == "getAccount" && answer.containsKey("data")) connected = true
            binding.webView.evaluateJavascript("_o3dapi.receiveMessage(${gson.toJson(answer)})", null)
        }
        // Moving funds waits for the wallet's password: the key it opens signs, none cancels.
        viewModel.passwordRequest.observe(this) { pending ->
            DialogTransferPass.show(supportFragmentManager, { pending.complete(null) }) { password ->
                if (password.isEmpty()) return@show
                // An empty password has already returned above without completing pending, so the
                // model keeps waiting. The dialog's first callback completes pending with null,
                // which the model answers as CANCELED.
                NeoUtils.verifyAccount(this, password, viewModel.wallet?.address ?: "", viewModel.wallet?.tag ?: "", {
                    pending.complete(it)
                }, {
                    // A wrong password shows the error and completes with null, so the request is
                    // answered CANCELED instead of hanging.
                    DialogUtils.showErrorCode(this, it)
                    pending.complete(null)
                })
            }
        }
    }

    override fun initListeners() {
        binding.backButton.setOnClickListener { finish() }
        binding.shareButton.setOnClickListener {
            // Shares the current url, which follows cross-origin navigation.
            val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
            startActivity(Intent.createChooser(share, ""))
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWeb() {
        // Type 1 asks first, and refusing the tip closes the screen. loadUrl below still runs
        // without waiting for the answer.
        if (type == 1) {
            DialogUtils.showAppTipDialog(this, if (name != "") name else url) { if (!it) finish() }
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Origins compare scheme, host and port. A path change on the same site keeps the
                // connection, while moving to another host drops connected, name and icon.
                if (url != null && originOf(url) != originOf(this@DappBrowserActivity.url)) {
                    connected = false
                    name = ""
                    iconBitmap = null
                    this@DappBrowserActivity.url = url
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.titleText.text = view?.title ?: ""
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                iconBitmap = icon
            }
        }
        // Methods of a JavascriptInterface are called on a WebView background thread, so
        // messageHandler hops to the UI thread before handle touches views or fragments.
        binding.webView.addJavascriptInterface(JsInterface(), "_o3dapi")
        binding.webView.loadUrl(url)
    }

    private fun handle(message: DappMessage) {
        // Commands that are not listed here go to answer. The model throws MALFORMED_INPUT for any
        // command it does not know.
        when (message.command) {
            "getAccount" -> if (connected) answer(message) else DappConnectionRequestBottomSheet().apply {
                arguments = bundleOf("url" to url)
                setDappMessage(message)
                setLogoBitmap(iconBitmap)
                setTitle(name)
            }.show(supportFragmentManager, "connect")
            "invoke", "invokeMulti", "send" -> if (!connected) {
                // A fund-moving request from an unconnected page gets CONNECTION_DENIED without
                // any sheet being shown.
                viewModel.respondToConnectionRequest(message, false)
            } else when (message.command) {
                "invoke" -> DappBrowserContractRequestBottomSheet.newInstance().apply {
                    dappMessage = message
                    logoBitmap = iconBitmap
                    title = name
                    arguments = bundleOf("url" to url)
                }.show(supportFragmentManager, "invoke")
                "invokeMulti" -> DappBrowserContractRequestMultiBottomSheet.newInstance().apply {
                    dappMessage = message
                    arguments = bundleOf("url" to url)
                }.show(supportFragmentManager, "invokeMulti")
                else -> DappRequestSendBottomSheet().apply {
                    dappMessage = message
                    arguments = bundleOf("url" to url, "send_request" to gson.toJson(message.data))
                }.show(supportFragmentManager, "send")
            }
            else -> answer(message)
        }
    }

    private fun answer(message: DappMessage) {
        // respondToRequest suspends, so it runs in lifecycleScope. Passing true makes the model
        // compute the answer and reply.
        lifecycleScope.launch { viewModel.respondToRequest(message, true) }
    }

    private fun originOf(link: String): String {
        val uri = Uri.parse(link)
        // Uri.getPort returns -1 when the URL has no explicit port, so a URL with no port and the
        // same URL with its default port give different origins.
        return "${uri.scheme}://${uri.host}:${uri.port}"
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    /** Registered as window._o3dapi: the page posts each dAPI request as a JSON DappMessage. */
    inner class JsInterface {
        @JavascriptInterface
        fun messageHandler(json: String) {
            // JSON that does not parse is dropped, and the page gets no answer for it.
            val message = runCatching { gson.fromJson(json, DappMessage::class.java) }.getOrNull() ?: return
            runOnUiThread { handle(message) }
        }
    }
}
