/*
 * Hosts a dapp in a WebView and connects its Ethereum provider requests to the wallet. initData
 * reads the page URL, chain and display details from the intent. initWeb then configures the
 * WebView, registers the o3Dapi and HTMLOUT JavaScript interfaces and loads the page, and an
 * injected provider script is evaluated again on every page and resource event. Requests on the
 * view model's request stream go to account connection or message signing, and those on its
 * response stream go to the payment sheet. Answers are posted to mutableResults with the request
 * ID, and each map emitted on the results stream is passed to the page's o3WindowCallback.
 */
package com.o3.o3wallet.pages.dapp

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.components.EthTransaction
import com.o3.o3wallet.databinding.ActivityDappBrowserBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.EthTxTokenTransfer
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.FileUtil
import com.o3.o3wallet.utils.WalletsUtils

import java.math.BigDecimal
import java.math.BigInteger
import java.net.URISyntaxException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

class EthDappBrowserActivity : BaseVMActivity<ActivityDappBrowserBinding>(false) {

    /**
     * Starts as the intent's URL and is replaced by the loaded page URL in onPageFinished. It keys
     * the per-site account approval cache and is shown in the connect, sign and payment sheets.
     */
    internal lateinit var url: String
    private var iconBitmap: Bitmap? = null
    internal var iconUrl = ""
    /**
     * Set from the "type" extra. A value of 1 makes initWeb show a tip dialog first, and the
     * activity finishes if the user declines.
     */
    private var type = 0
    private var name = ""
    /**
     * Compared against ChainEnum names to choose the chain-specific provider values injected into
     * the page. It is also passed on for key extraction, broadcasting and saving transactions.
     */
    internal var chainType = ChainEnum.ETH.name
    internal lateinit var mViewModel: EthDappViewModel
    private var placeholder = ""

    internal var loadingDialog: DialogLoader? = null
    /**
     * Hex gas limit, with or without a prefix. When it is null or blank, the payment sheet gets no
     * limit and recordSentTransaction uses a fixed default.
     */
    internal var gasLimit: String? = null
    /**
     * Decimal string that recordSentTransaction multiplies by the gas amount, so it must parse as
     * a BigDecimal.
     */
    internal var gasPrice: String = "0"
    internal var nonce: BigInteger? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_dapp_browser
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener(::onBackClicked)
        binding.backButton.setOnClickListener(::onCloseClicked)
        binding.shareButton.setOnClickListener(::onShareClicked)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onShareClicked(view: View) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, intent?.getStringExtra("url"))
        }
        startActivity(Intent.createChooser(shareIntent, ""))
    }

    /**
     * Configures the WebView, installs the clients and bridges, and starts loading url. It reads
     * mViewModel, so initView must have assigned it before initData calls this.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWeb() {
        if (type == 1) {
            DialogUtils.showAppTipDialog(
                this,
                if (name != "") name else url,
            ) {
                if (!it) {
                    finish()
                }
            }
        }
        val settings = binding.webView.settings
        val htmlJS = HtmlBridge()
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        settings.allowFileAccess = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.setSupportZoom(true)
        settings.useWideViewPort = true
        settings.setSupportMultipleWindows(false)
        settings.setAppCacheEnabled(true)
        settings.databaseEnabled = true
        settings.setGeolocationEnabled(true)
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // 设置混合内容模式
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        // Every navigation and resource callback runs injectEthereumScript again, so the provider
        // is present whenever a new document starts, loads resources or finishes.
        binding.webView.webViewClient =
            object : WebViewClient() {
                override fun onLoadResource(
                    view: WebView?,
                    url: String?,
                ) {
                    super.onLoadResource(view, url)
                    injectEthereumScript()
                }

                override fun onPageFinished(
                    view: WebView?,
                    url: String?,
                ) {
                    super.onPageFinished(view, url)
                    injectEthereumScript()
                    // Keeps url in step with redirects and in-page navigation, so later approvals
                    // and sheets use the page actually shown.
                    this@EthDappBrowserActivity.url = url?: ""
                    binding.titleText.text = view?.title ?: ""
                    // Hands the page markup and msg_title to HtmlBridge.processHTML through the
                    // HTMLOUT interface.
                    view?.evaluateJavascript(
                        "window.HTMLOUT.processHTML('<head>'+" +
                            "document.getElementsByTagName('html')[0].innerHTML+'</head>', msg_title)",
                        null,
                    )
                    setupClickListeners()
                }

                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?,
                ) {
                    injectEthereumScript()
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    super.onReceivedError(view, request, error)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    CommonUtils.log("shouldOverrideUrlLoading")
                    injectEthereumScript()
                    val url = request?.url.toString()
                    // Web links stay in the WebView, because returning false lets it load them.
                    // Any other scheme is treated as an intent URI.
                    if (url.startsWith("http") || url.startsWith("https")) {
                        return false
                    }
                    val intent: Intent =
                        try {
                            Intent.parseUri(
                                url,
                                Intent.URI_INTENT_SCHEME,
                            )
                        } catch (e: URISyntaxException) {
                            // A link that cannot be parsed is swallowed: returning true stops the
                            // WebView from trying to load it.
                            return true
                        }
                    // Adding the browsable category and clearing the component and selector limits
                    // the intent to activities that accept browser links, rather than one named by
                    // the page.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    if (intent.resolveActivity(this@EthDappBrowserActivity.packageManager) != null) {
                        startActivity(intent)
                        return true
                    }
                    // No app handles the link: fall back to the URL the page supplies, if it is a web address
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    if (fallbackUrl != null && (fallbackUrl.startsWith("https://", true) || fallbackUrl.startsWith("http://", true))) {
                        binding.webView.loadUrl(fallbackUrl)
                    }
                    return true
                }
            }
        binding.webView.webChromeClient =
            object : WebChromeClient() {
                override fun onProgressChanged(
                    view: WebView?,
                    newProgress: Int,
                ) {
                    super.onProgressChanged(view, newProgress)
                    binding.progressBar.progress = newProgress
                    // Example: progress 100 hides the bar, and any lower value, such as the start
                    // of a new page, shows it again.
                    if (newProgress >= 100) {
                        binding.progressBar.visibility = View.GONE
                    } else {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }

                override fun onReceivedIcon(
                    view: WebView?,
                    icon: Bitmap?,
                ) {
                    super.onReceivedIcon(view, icon)
                    iconBitmap = icon
                }
            }
        // Cache and history are cleared before the bridges are added and the first load, so back
        // navigation cannot go before the dapp's first page.
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        mViewModel.dapiInterface = EthDappBrowserJSInterface(mViewModel)
        // Both interfaces are registered before loadUrl, so scripts on the first document can
        // already reach o3Dapi and HTMLOUT.
        binding.webView.addJavascriptInterface(mViewModel.dapiInterface, "o3Dapi")
        binding.webView.addJavascriptInterface(htmlJS, "HTMLOUT")
        injectEthereumScript()
        GlobalScope.launch { withContext(Dispatchers.Main) { binding.webView.loadUrl(url) } }
    }

    /**
     * Makes sure window.ethereum exists, then evaluates the bundled provider script from
     * FileUtil.readAsset. For HECO or BSC it then overrides chainId and networkVersion. For any
     * other chain, the script's own values stay.
     */
    internal fun injectEthereumScript() {
        val ethereumScript = FileUtil.readAsset(this).toString()
        val sb = StringBuilder(ethereumScript)

        // Ensure the ethereum object is ready for property assignments
        binding.webView.evaluateJavascript("if(window.ethereum==undefined){window.ethereum = {};};", null)
        binding.webView.evaluateJavascript(sb.toString(), null)

        // Additional JavaScript specific to HECO network
        if (chainType == ChainEnum.HECO.name) {
            // Sets chainId as hex and networkVersion as decimal on both window.ethereum and
            // window.web3, so both provider objects report the same chain.
            binding.webView.evaluateJavascript("window.ethereum.chainId = '0x80';window.web3.chainId = '0x80';", null)
            binding.webView.evaluateJavascript("window.ethereum.networkVersion = '128';window.web3.networkVersion = '128';", null)
        }

        // Additional JavaScript specific to Binance Smart Chain
        if (chainType == ChainEnum.BSC.name) {
            binding.webView.evaluateJavascript("window.ethereum.chainId = '0x38';window.web3.chainId = '0x38';", null)
            binding.webView.evaluateJavascript("window.ethereum.networkVersion = '56';window.web3.networkVersion = '56';", null)
        }
    }

    /**
     * Loads the current wallet off the main thread and shows the loader on the main thread. It
     * then signs tx with the private key extracted for chainType and broadcasts the hex-encoded
     * signed bytes through EthRepository for that chain.
     */
    internal suspend fun resolveSend(tx: RawTransaction): O3Result<Pair<Long, String>> {
        var walletSecret: Any? = null
        withContext(Dispatchers.Default) {
            walletSecret = WalletsUtils.getCurrentWallet()
        }

        withContext(Dispatchers.Main) {
            showResolveSendLoader(this@EthDappBrowserActivity)
        }
        val signature = TransactionEncoder.signMessage(tx, Credentials.create(WalletsUtils.extractPrivateKey(walletSecret, chainType)))
        val hexValue = Numeric.toHexString(signature)
        return EthRepository().sendRawTransaction(hexValue, chainType)
    }

    /**
     * Builds a pending list entry from the first call parameter and saves it as a confirming
     * transaction, so txCall must not be empty. Example: value "0xde0b6b3a7640000" (10^18) is
     * stored as "-1". gasLimit "0x5208" (21000) with gasPrice "20" gives fees 21000*20/10^9 =
     * "0.00042".
     */
    internal fun recordSentTransaction(
        txCall: ArrayList<EthCallParameters>,
        timestamp: Long,
        txid: String,
    ) {
        val gasLimit = gasLimit ?: "0x15f90"
        val value = CommonUtils.removeHexPrefix(txCall[0].value ?: "0x0")
        // Convert the trimmed hex string to a BigInteger
        val valueInBigInteger = BigInteger(value, 16)
        val trimGas = CommonUtils.removeHexPrefix(gasLimit)
        // Convert the trimmed hex string to a BigInteger
        val gas = BigInteger(trimGas, 16)
        // Only powers of ten are used as divisors, so each BigDecimal division has a terminating
        // result and does not throw for lack of a scale.
        val gasUsed = BigDecimal(gas.toString()).multiply(BigDecimal(gasPrice)).divide(BigDecimal(10).pow(9))
        val streamer =
            EthTxListItem(
                txid = txid,
                from = arrayListOf(txCall[0].from),
                to = arrayListOf(txCall[0].to),
                value = "-" + BigDecimal(valueInBigInteger).divide(BigDecimal("10").pow(18)).toPlainString(),
                block_time = timestamp,
                fees = gasUsed.stripTrailingZeros().toPlainString(),
                token_transfers = EthTxTokenTransfer(),
                status = TxStatus.Confirming.status,
                gas_limit = gas.toLong(),
                gas_price = gasPrice,
                nonce = nonce?.toLong() ?: 0L,
            )
        TransactionState.saveEthConfirmTx("", streamer, chainType)
    }

    override fun initView() {
        // Obtains the view model through Koin; initWeb and every observer depend on this
        // assignment.
        mViewModel = getViewModel<EthDappViewModel>()
    }

    override fun initData() {
        setStatusBarColor2(this, ContextCompat.getColor(this, R.color.toolbarBackground))
        // An empty URL finishes the activity before any WebView setup or observer registration.
        url = intent.getStringExtra("url") ?: ""
        iconUrl = intent.getStringExtra("icon") ?: ""
        type = intent.getIntExtra("type", 0)
        name = intent.getStringExtra("name") ?: ""
        // Defaults to "ETH" when the caller gives no chain, which matches ChainEnum.ETH and so
        // injects no chain overrides.
        chainType = intent.getStringExtra("chainType") ?: "ETH"
        if (url.isEmpty()) {
            finish()
            return
        }
        initWeb()
        observeWindowCallbacks()
        listenForDappRequest()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        mViewModel.currentUrl = url
    }

    override fun initObservers() { }

    private fun listenForDappRequest() {
        // Request-stream messages go to connection or signing; response-stream messages go to the
        // payment sheet.
        mViewModel.requestLiveData.observe(this) { ethDappMessage: EthDappMessage ->
            handleDappRequest(ethDappMessage)
        }
        mViewModel.responseLiveData.observe(this) { ethDappMessage: EthDappMessage ->
            handlePaymentRequest(ethDappMessage)
        }
    }

    /**
     * Any method containing "sign", ignoring case, goes to signMessage. All other requests are
     * treated as account requests.
     */
    private fun handleDappRequest(message: EthDappMessage) {
        if (message.method.contains("sign", true)) return signMessage(message)
        val reqCache = CacheStore.getInstance(BaseApplication.CONTEXT)
        // A site that was already approved gets the account without asking again
        if (reqCache.getString("${url}_request_account") == "true") {
            mViewModel.mutableResults.postValue(
                mapOf("data" to arrayListOf(AppPreferences.chosenAddress), "ID" to message.ID),
            )
        } else {
            // Otherwise the connect sheet asks the user, and its result is handed to
            // DappRequestAccountResult together with the cache, this activity and the message.
            EthDappConnectBottomSheet.show(
                supportFragmentManager,
                url,
                if (iconUrl.isNotEmpty()) iconUrl else iconBitmap,
                { DappRequestAccountResult(reqCache, this, message)(it) },
            )
        }
    }

    /** personal_sign [message, address] or eth_signTypedData [address, data], confirmed with the password. */
    private fun signMessage(message: EthDappMessage) {
        // The params are converted to JSON and back so they can be read by index, whatever type
        // Gson gave them.
        val params = JSONArray(Gson().toJson(message.params))
        // Success and failure both post a map carrying the request ID: "data" with the signature,
        // or "error" with a code and message.
        val answer = { result: Pair<String, Any> -> mViewModel.mutableResults.postValue(mapOf(result, "ID" to message.ID)) }
        val signer = object : EthTransaction(this, supportFragmentManager) {
            override fun signMessageListener(signResult: String) = answer("data" to signResult)
            override fun failedListener(errorCode: Long, errorMsg: String) = answer("error" to mapOf("code" to errorCode, "message" to errorMsg))
        }
        val icon = if (iconUrl.isNotEmpty()) iconUrl else iconBitmap
        // personal_sign reads the message from params[0]. Every other sign method reads typed data
        // from params[1], following the parameter order in the KDoc above.
        if (message.method == "personal_sign") signer.personalSign(params.getString(0), url, icon, binding.titleText.text.toString())
        else signer.signTypedData(params.getString(1), url, icon)
    }

    private fun handlePaymentRequest(message: EthDappMessage) {
        // Any parse failure becomes null, which leads to the -32603 "Internal error" reply below
        // instead of an exception.
        val params: ArrayList<Any>? =
            try {
                Gson().fromJson(message.params.toString(), object : TypeToken<ArrayList<Any>>() {}.type)
            } catch (e: Throwable) {
                null
            }
        if (params != null && params.size > 0) {
            val callParameters: ArrayList<EthCallParameters>? =
                try {
                    arrayListOf(
                        Gson().fromJson<EthCallParameters>(params[0].toString(), object : TypeToken<EthCallParameters>() {}.type),
                    )
                } catch (e: Throwable) {
                    null
                }
            if (callParameters == null) {
                mViewModel.mutableResults.postValue(
                    mapOf(
                        "error" to mapOf("code" to -32603, "message" to "Internal error"),
                        "ID" to message.ID,
                    ),
                )
                return
            }
            val icon = if (iconUrl.isNotEmpty()) iconUrl else iconBitmap
            val parameters = callParameters[0]
            // Example: gasLimit "0x5208" is passed to the sheet as "21000", while a null or blank
            // limit is passed as null.
            val gasLimitValue =
                if (!gasLimit.isNullOrBlank()) {
                    BigInteger(CommonUtils.removeHexPrefix(gasLimit!!), 16).toString()
                } else {
                    null
                }
            EthDappPaymentBottomSheet.show(
                supportFragmentManager,
                url,
                icon,
                parameters,
                gasLimitValue,
            ) { confirmed, price, limit -> onGasConfirmed(confirmed, price, limit, callParameters, message) }
        } else {
            mViewModel.mutableResults.postValue(
                mapOf(
                    "error" to mapOf("code" to -32603, "message" to "Internal error"),
                    "ID" to message.ID,
                ),
            )
        }
    }

    private fun observeWindowCallbacks() {
        mViewModel.results.observe(this) { map ->
            CommonUtils.log("o3WindowCallback$map")
            // Posted to the main looper because evaluateJavascript must run on the WebView's
            // thread. Example: {"data":[addr],"ID":"7"} becomes
            // o3WindowCallback({"data":[addr],"ID":"7"}).
            Handler(mainLooper).post {
                val script = "o3WindowCallback(" + JSONObject(map) + ")"
                binding.webView.evaluateJavascript(script, null)
            }
        }
    }

    override fun initListeners() { }

    /**
     * Back first walks the page history. Only on the first page does it reset the site's approval,
     * clear window.ethereum and finish.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
            // req account
            val reqCache = CacheStore.getInstance(BaseApplication.CONTEXT)
            // With the approval reset to "false", the next account request from this URL shows the
            // connect sheet again.
            reqCache.put("${url}_request_account", "false")
            binding.webView.evaluateJavascript("window.ethereum = undefined", null)
            finish()
        }
    }

    /**
     * JavaScript bridge exposed to the page as HTMLOUT.
     */
    class HtmlBridge {
        private var callback: ((links: ArrayList<String>?, title: String?) -> Unit)? = null

        /**
         * Finds meta tags that mention description and collects the value of each content
         * attribute, then passes the list and title to callback when one is set. Example:
         * content="Swap tokens" yields "Swap tokens".
         */
        @JavascriptInterface
        fun processHTML( html: String?,  title: String?
        ) {
            val input = html ?: ""
            val metaSeparatorMatcher = "<meta.*description.*?(?:>|/>)".toRegex()
            val contentMatcher = "content=\"([^\"]*?)\"".toRegex()
            val metaSeparators = metaSeparatorMatcher.findAll(input)
            val matches = arrayListOf<String>()
            var inx = 0
            metaSeparators.forEach { match: MatchResult ->
                inx = input.substring(inx).indexOf(match.value) + inx
                inx += match.value.length
                val contentLine = contentMatcher.find(match.value) ?: return@forEach
                // Cuts the nine characters of content=" at the start and the closing quote at the
                // end.
                val extract = contentLine.value.subSequence(9, contentLine.value.length - 1)
                matches.add(extract.toString())
            }
            callback?.invoke(matches, title ?: "")
        }

        @JavascriptInterface
        fun getTitle(title: String?) {
            CommonUtils.log("title")
            CommonUtils.log(title.toString())
        }
    }

    /**
     * Dismisses the loader and answers request id with the -32603 "Internal error" map. It runs on
     * the main thread, so callers on any thread can use it.
     */
    internal fun internalError(id: String) {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                loadingDialog?.dismiss()
                mViewModel.mutableResults.postValue(
                    mapOf(
                        "error" to mapOf("code" to -32603, "message" to "Internal error"),
                        "ID" to id,
                    ),
                )
            }
        }
    }
}
