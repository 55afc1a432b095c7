/*
 * Hosts a WebView where a web page can talk to the wallet. The page comes from the launch intent's
 * url and gets an injected provider script with fixed chain values. It also gets two JavaScript
 * objects: o3Dapi, backed by the view model, and HTMLOUT, for page metadata. Page requests reach
 * observers set up here through the view model's LiveData, and results go back by calling the
 * page's o3WindowCallback on the main thread. Transactions are signed with the current
 * HecoWallet's decrypted key, sent through EthRepository, and recorded as confirming using the
 * gasPrice, nonce and gasLimit fields.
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
import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.databinding.ActivityDappBrowserBinding
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.database.HecoWallet
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.EthTxTokenTransfer
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.HecoUtils
import com.o3.o3wallet.utils.CacheStore
import com.o3.o3wallet.utils.FileUtil
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger
import java.net.URISyntaxException

class HecoDappBrowserActivity : BaseVMActivity<ActivityDappBrowserBinding>(false) {
    override fun getLayoutResId(): Int {
        return R.layout.activity_dapp_browser
    }

    /**
     * Starts as the launch URL but is overwritten in onPageFinished, so it then holds the last
     * fully loaded page, which is the one used for the cache key in onBackPressed.
     */
    internal lateinit var url: String
    private var pageType = 0
    internal var iconUrl = ""
    private var name = ""
    /**
     * Hex gas limit string; saveTransaction falls back to its own default when this is null.
     */
    internal var gasLimit: String? = null

    internal var loadingDialog: DialogLoader? = null
    private var title = ""
    /**
     * Set from onReceivedIcon, so it holds the icon of the most recent page that reported one, or
     * null before any did.
     */
    internal var favicon: Bitmap? = null
    internal lateinit var viewModel: EthDappViewModel

    lateinit var wallets: List<HecoWallet>

    /**
     * Runs while the activity object is being constructed, before onCreate. Reading wallets before
     * this background query finishes throws UninitializedPropertyAccessException, because the
     * property is lateinit.
     */
    init {
        GlobalScope.launch {
            wallets = O3Database.getInstance(BaseApplication.CONTEXT)?.accountDao!!.getAll()
        }
    }

    override fun initView() {
        viewModel = getViewModel()
    }

    override fun initData() {

        setStatusBarColor2(this, ContextCompat.getColor(this,R.color.page_color_dapp_home))


        // Missing extras become empty strings, so a launch without "url" is caught by the isEmpty
        // check and closes before any WebView setup.
        url = intent.getStringExtra("url") ?: ""
        iconUrl = intent.getStringExtra("icon") ?: ""
        pageType = intent.getIntExtra("type", 0)
        name = intent.getStringExtra("name") ?: ""



        if (url.isEmpty()) {
            finish()
            return
        }
        initWeb()

        observeWindowCallbacks()

        listenForDappRequest()

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Set only after the WebView is configured and the observers are attached.
        viewModel.currentUrl = url
    }

    /**
     * Called from every onPageFinished, so the listeners are replaced on each load. Sharing always
     * sends the URL from the launch intent, not the page currently shown.
     */
    private fun setupToolbar() {
        findViewById<ImageView>(R.id.dappBrowserCloseIV).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.dappBrowserCloseIV).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.dappBrowserMenuIV).setOnClickListener {
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_TEXT, this.intent?.getStringExtra("url"))
            startActivity(Intent.createChooser(share, ""))
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWeb() {
        // Type 1 asks the user to confirm the page name (or the URL when no name was passed). A
        // declining answer finishes the activity.
        if (pageType == 1) {
            val v = if (name != "") {
                name
            } else {
                url
            }
            DialogUtils.showAppTipDialog(this, v) { isConfirm ->
                if(!isConfirm){
                    finish()
                }
            }
        }
        val webSettings = findViewById<WebView>(R.id.dappBrowserPageWB).settings
        val htmlBridge = HtmlBridge()
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)


        webSettings.allowFileAccess = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings.setSupportZoom(true)
        webSettings.useWideViewPort = true
        webSettings.setSupportMultipleWindows(false)
        webSettings.setAppCacheEnabled(true)
        webSettings.databaseEnabled = true
        webSettings.setGeolocationEnabled(true)
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)


        // Blocks http subresources on https pages.
        findViewById<WebView>(R.id.dappBrowserPageWB).settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        findViewById<WebView>(R.id.dappBrowserPageWB).webViewClient = object : WebViewClient() {


            // The provider script is re-run on resource loads, page start, page finish and
            // navigation, so a page that replaces window.ethereum during loading gets the values
            // set again.
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                injectChainInfo()
            }

            // The page's html innerHTML is passed, wrapped in a head tag, to
            // HtmlBridge.processHTML along with the page's msg_title value, and then the toolbar
            // is rebound.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                injectChainInfo()
                this@HecoDappBrowserActivity.url = url ?: ""
                findViewById<TextView>(R.id.dappBrowserTitleTV).text = view?.title ?: ""
                view?.evaluateJavascript(
                    "window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>', msg_title)",
                    null
                )
                setupToolbar()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                injectChainInfo()
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
            }

            // Returning false lets the WebView load http and https links itself. Any other scheme,
            // for example tel:123, is parsed as an intent URI and handed to another app, and true
            // is returned so the WebView does not try to load it.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                CommonUtils.log("shouldOverrideUrlLoading")
                injectChainInfo()
                val newUrl = request?.url.toString()
                if (!newUrl.startsWith("http") && !newUrl.startsWith("https")) {
                    // A URI that cannot be parsed is consumed with true, so the click does
                    // nothing.
                    val intent = try {
                        Intent.parseUri(newUrl, Intent.URI_INTENT_SCHEME)
                    } catch (e: URISyntaxException) {
                        return true
                    }
                    // Adding BROWSABLE and clearing the component and selector restricts
                    // resolution to activities that accept links from a browser, instead of a
                    // target named inside the URI.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    return if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                        true
                    } else {
                        // When no app handles the intent, the page's browser_fallback_url extra is
                        // loaded if present; otherwise nothing happens.
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null) {
                            findViewById<WebView>(R.id.dappBrowserPageWB).loadUrl(fallbackUrl)
                        }
                        true
                    }
                }
                return false
            }
        }
        findViewById<WebView>(R.id.dappBrowserPageWB).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                //Maximum progress  100
                findViewById<ProgressBar>(R.id.dappBrowserProgressBarPB).progress = newProgress
                if (newProgress >= 100) {
                    findViewById<ProgressBar>(R.id.dappBrowserProgressBarPB).visibility = View.GONE
                } else {
                    //Receiving progress changes, mainly controlling the display of progressBar
                    findViewById<ProgressBar>(R.id.dappBrowserProgressBarPB).visibility = View.VISIBLE
                }
            }


            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                super.onReceivedIcon(view, icon)
                favicon = icon

            }


        }

        // Cache and history are wiped before the bridges are added, so each launch starts without
        // earlier pages to go back to.
        findViewById<WebView>(R.id.dappBrowserPageWB).clearCache(true)
        findViewById<WebView>(R.id.dappBrowserPageWB).clearHistory()
        // The same interface object is stored on the view model and registered as o3Dapi, so page
        // calls and view-model state share one instance.
        viewModel.dapiInterface = EthDappBrowserJSInterface(viewModel)
        findViewById<WebView>(R.id.dappBrowserPageWB).addJavascriptInterface(viewModel.dapiInterface, "o3Dapi")
        findViewById<WebView>(R.id.dappBrowserPageWB).addJavascriptInterface(htmlBridge, "HTMLOUT")
        injectChainInfo()
        // loadInitialUrl runs on the main thread after this method returns, once both bridges and
        // the first injection are in place.
        GlobalScope.launch {
            withContext(Dispatchers.Main) { loadInitialUrl() }

        }
    }

    /**
     * The first script creates an empty window.ethereum if needed, so the asset script and the
     * assignments below have an object to write to. The last two scripts also assign to
     * window.web3, which the page or the asset script must have created. Otherwise each of those
     * scripts stops with an error after setting window.ethereum.
     */
    internal fun injectChainInfo() {
        val script = FileUtil.readAsset(this)
        val stringBuilder = StringBuilder(script.toString())
        findViewById<WebView>(R.id.dappBrowserPageWB).evaluateJavascript("if(window.ethereum==undefined){window.ethereum = {};};",
            null)
        findViewById<WebView>(R.id.dappBrowserPageWB).evaluateJavascript(stringBuilder.toString(),
            null)
        findViewById<WebView>(R.id.dappBrowserPageWB).evaluateJavascript("window.ethereum.chainId = '0x80';window.web3.chainId = '0x80';",
            null)
        findViewById<WebView>(R.id.dappBrowserPageWB).evaluateJavascript("window.ethereum.networkVersion = '128';window.web3.networkVersion = '128';",
            null)
    }

    internal fun internalError(id: String) {
        GlobalScope.launch {
            callReportInternalError(id)

        }
    }


    /**
     * Receives page metadata from JavaScript through the HTMLOUT interface. Its methods run on a
     * WebView binder thread, not the main thread.
     */
    class HtmlBridge {
        private var titleCallback: ((ArrayList<String>, String) -> Unit)? = null

        @JavascriptInterface
        fun getTitle(title: String?) {
            CommonUtils.log("title")
            CommonUtils.log(title.toString())
        }


        /**
         * Collects the content value of every meta tag whose text contains "description", then
         * hands the list and title to titleCallback, doing nothing when no callback is set.
         */
        @JavascriptInterface
        fun processHTML(html: String?, title: String?) {
            val text = html ?: ""
            //用正则将html内容截断,截取 meta name ='description'的部分
            val regex = Regex("<meta.*description.*?(?:>|/>)")
            //用正则将meta description -> description 里面content 内容
            val metaRegex = Regex("content=\"([^\"]*?)\"")
            val matches: Sequence<MatchResult> = regex.findAll(text)
            var pos = 0
            val offsets = ArrayList<String>()
            // Tags without a double-quoted content attribute are skipped. Because "." does not
            // cross line breaks, a tag spread over several lines is not matched.
            matches.forEach { m ->
                val index = text.substring(pos).indexOf(m.value) + pos
                pos = index + m.value.length
                val result = metaRegex.find(m.value)?.value ?: return@forEach
                // Drops the leading content=" (nine characters) and the closing quote. For
                // example, content="Swap tokens" becomes Swap tokens.
                val subStr = result.subSequence(9, result.length - 1)
                offsets.add(subStr.toString())
            }

            titleCallback?.invoke(offsets, title ?: "")
        }


    }

    /**
     * History navigation takes priority. Only when there is nothing to go back to is the
     * account-request flag for the current page URL reset to "false" and the injected provider
     * cleared before closing.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.dappBrowserPageWB).canGoBack()) {
            //Back key behavior
            findViewById<WebView>(R.id.dappBrowserPageWB).goBack()
        } else {
            super.onBackPressed()
            CacheStore.getInstance(BaseApplication.CONTEXT)
                .put(url + "_request_account", "false")
            findViewById<WebView>(R.id.dappBrowserPageWB).evaluateJavascript(
                "window.ethereum = undefined",
                null
            )
            finish()
        }

    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    private fun listenForDappRequest() {
        viewModel.requestLiveData.observe(this, RequestObserver(this))
        viewModel.responseLiveData.observe(this,
            DappResultObserver(this)
        )
    }

    private fun observeWindowCallbacks() {
        // Each result is turned into JSON text and embedded directly as the argument of
        // o3WindowCallback, which the page or injected script must define. The call is posted to
        // the main looper because WebView calls must run there.
        viewModel.results.observe(this) {
                CommonUtils.log("o3WindowCallback" + it.toString())
                Handler(mainLooper).post(object : Runnable {
                    override fun run() {
                        findViewById<WebView>(R.id.dappBrowserPageWB).evaluateJavascript(
                            "o3WindowCallback(${JSONObject(it)})",
                            null
                        )
                    }
                })
        }


    }

    /**
     * Records the first call of a sent transaction in TransactionState as confirming. data must
     * not be empty, and gasPrice must be a plain decimal string or BigDecimal throws.
     */
    internal fun saveTransaction(data: ArrayList<EthCallParameters>, timeStamp: Long, txid: String) {
        val gasUsed = gasLimit ?: "0x15f90"
        val callValue = data[0].value ?: "0x0"
        val callValueBigInt = CommonUtils.removeHexPrefix(callValue).toBigInteger(16)
        val gas = CommonUtils.removeHexPrefix(gasUsed)
        val gasBigInt = gas.toBigInteger(16)
        // gas limit times gas price (gwei), expressed in whole coins
        val gasFeeBigDec = BigDecimal(gasBigInt.toString()).multiply(BigDecimal(gasPrice)).divide(BigDecimal(10).pow(9))
        val usedGasStr = gasFeeBigDec.stripTrailingZeros().toPlainString()
        val fromArr = arrayListOf(data[0].from)
        val toArr = arrayListOf(data[0].to)
        // The value is converted from hex wei to whole coins and negated as an outgoing amount.
        // For example, 0xde0b6b3a7640000 (10^18) becomes "-1". Dividing by a power of ten always
        // terminates, so no rounding mode is needed.
        val valueStr = "-" + BigDecimal(callValueBigInt).divide(BigDecimal("10").pow(18)).toPlainString()
        TransactionState.saveEthConfirmTx("",EthTxListItem(
            txid, fromArr, toArr, valueStr, 0, timeStamp, 0,
            usedGasStr, EthTxTokenTransfer(), TxStatus.Confirming.status, gasBigInt.toLong(), 0,
            gasPrice, nonce?.toLong() ?: 0
        ))

    }


    /**
     * Decimal gwei string used for both the fee calculation and the saved record.
     */
    internal var gasPrice = "0"
    /**
     * Nonce stored with the saved transaction, recorded as 0 while null.
     */
    internal var nonce: BigInteger? = null




    /**
     * The wallet lookup runs on IO and the loading UI on Main. Signing and sending then continue
     * on the caller's dispatcher, and the result holds whatever EthRepository returns for the
     * 0x-prefixed signed hex.
     */
    suspend fun resolveSend(transaction: RawTransaction): O3Result<Pair<Long, String>> {
        lateinit var currentWallet: HecoWallet
        withContext(Dispatchers.IO) {
            currentWallet = O3Database.getInstance(this@HecoDappBrowserActivity)?.accountDao?.getCurrentWallet()!!
        }
        withContext(Dispatchers.Main) {
            showResolveSendLoading()
        }
        val signedMessage = TransactionEncoder.signMessage(transaction,
            Credentials.create(HecoUtils.decryptPrivateKey(currentWallet)))
        val hexValue = Numeric.toHexString(signedMessage)
        return EthRepository().sendRawTransaction(hexValue,ChainEnum.HECO.name)
    }


}
