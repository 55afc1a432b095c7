/*
 * Hosts a dapp page in a WebView on BSC and connects it to the wallet. initData registers
 * EthDappBrowserJSInterface as "o3Dapi" and observes the view model's request and response
 * LiveData. Each value emitted by results is sent back into the page as JSON through
 * o3WindowCallback. After each page finishes loading, injectChainInfo sets the provider's chain
 * fields. signAndSend signs with the current BSC wallet and sends through EthRepository, and
 * saveTransactionRecord reads the gas fields held on the activity to store the sent call.
 */
package com.o3.o3wallet.pages.dapp

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.databinding.ActivityDappBrowserBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.CacheStore
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.FileUtil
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

/**
 * The BSC twin of HecoDappBrowserActivity (chain id 0x38): account requests go to listenForDappRequest,
 * payments to ListenForDappRequestObserver and showTransferPass (DappTransferPass.kt).
 */
class BscDappBrowserActivity : BaseVMActivity<ActivityDappBrowserBinding>(false) {
    /**
     * Set once from the intent; listenForDappRequest falls back to it when the WebView reports no
     * url.
     */
    lateinit var url: String
    var iconUrl = ""
    var icon: Bitmap? = null
    /**
     * Hex string read by saveTransactionRecord; when it is null, 0x15f90 (90000) is recorded
     * instead.
     */
    var gasLimit: String? = null
    /**
     * Decimal string, multiplied by the gas limit to give the recorded fee.
     */
    var gasPrice = "0"
    /**
     * A null nonce is stored as 0 in the transaction record.
     */
    var nonce: BigInteger? = null
    /**
     * Shown by signAndSend and dismissed by internalErrorReply; signAndSend itself never closes
     * it.
     */
    var mLoader: DialogLoader? = null
    lateinit var viewModel: EthDappViewModel

    override fun getLayoutResId() = R.layout.activity_dapp_browser

    override fun initView() {
        viewModel = getViewModel()
    }

    override fun initData() {
        url = intent.getStringExtra("url") ?: ""
        iconUrl = intent.getStringExtra("icon") ?: ""
        // A missing or empty url closes the activity before any WebView or observer setup.
        if (url.isEmpty()) return finish()
        val web = findViewById<WebView>(R.id.dappBrowserPageWB)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = object : WebViewClient() {
            // The chain info is injected again after every finished load because navigation
            // replaces the page's JavaScript globals.
            override fun onPageFinished(view: WebView?, url: String?) = injectChainInfo()
        }
        web.webChromeClient = object : WebChromeClient() {
            // Kept as the fallback image for the connect sheet when no icon url was passed.
            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) { this@BscDappBrowserActivity.icon = icon }
        }
        viewModel.dapiInterface = EthDappBrowserJSInterface(viewModel)
        web.addJavascriptInterface(viewModel.dapiInterface, "o3Dapi")
        viewModel.requestLiveData.observe(this, listenForDappRequest())
        viewModel.responseLiveData.observe(this, ListenForDappRequestObserver(this))
        // JSONObject turns the reply map into JSON, e.g. {"data":[address],"ID":id}, and post runs
        // the script on the WebView's thread.
        viewModel.results.observe(this) { web.post { web.evaluateJavascript("o3WindowCallback(${JSONObject(it)})", null) } }
        viewModel.currentUrl = url
        // initWebLoad switches to the main thread before touching the WebView.
        GlobalScope.launch { initWebLoad() }
    }

    fun injectChainInfo() {
        val web = findViewById<WebView>(R.id.dappBrowserPageWB)
        // An empty object is created only when none exists, so a provider the page already defined
        // is kept.
        web.evaluateJavascript("if(window.ethereum==undefined){window.ethereum = {};};", null)
        web.evaluateJavascript(FileUtil.readAsset(this).toString(), null)
        // window.web3 is not created here, so these assignments rely on the asset script having
        // defined it; 0x38 is the hex form of 56.
        web.evaluateJavascript("window.ethereum.chainId = '0x38';window.web3.chainId = '0x38';", null)
        web.evaluateJavascript("window.ethereum.networkVersion = '56';window.web3.networkVersion = '56';", null)
    }

    suspend fun signAndSend(tx: RawTransaction): O3Result<Pair<Long, String>> {
        // The !! throws when there is no current wallet; the lookup runs on the IO dispatcher.
        val wallet = withContext(Dispatchers.IO) { BscUtils.getCurrentWallet() }!!
        // The dialog must be created on the main thread.
        withContext(Dispatchers.Main) { mLoader = DialogUtils.showLoader(supportFragmentManager, R.string.loading, false) }
        val signed = TransactionEncoder.signMessage(tx, Credentials.create(BscUtils.decryptPrivateKey(wallet)))
        return EthRepository().sendRawTransaction(Numeric.toHexString(signed), ChainEnum.BSC.name)
    }

    /** Keeps the sent call as a confirming BSC transaction; the fee is gas limit times gas price (gwei). */
    fun saveTransactionRecord(data: ArrayList<*>, timeStamp: Long, txid: String) {
        // Requires data to be non-empty with an EthCallParameters first element, or this cast or
        // index throws.
        val call = data[0] as EthCallParameters
        val gas = CommonUtils.removeHexPrefix(gasLimit ?: "0x15f90").toBigInteger(16)
        // Example: gas limit 90000 at gas price "5" gives 450000 / 10^9 = 0.00045; dividing by a
        // power of ten always terminates, so the division cannot fail.
        val fee = BigDecimal(gas).multiply(BigDecimal(gasPrice)).divide(BigDecimal(10).pow(9))
        // Wei to whole coins: a value of 0xde0b6b3a7640000 (10^18) becomes "1", recorded as "-1".
        val value = BigDecimal(CommonUtils.removeHexPrefix(call.value ?: "0x0").toBigInteger(16)).divide(BigDecimal(10).pow(18)).toPlainString()
        TransactionState.saveEthConfirmTx("", EthTxListItem(txid, arrayListOf(call.from), arrayListOf(call.to), "-$value",
            block_time = timeStamp, fees = fee.stripTrailingZeros().toPlainString(), status = TxStatus.Confirming.status,
            gas_limit = gas.toLong(), gas_price = gasPrice, nonce = nonce?.toLong() ?: 0), ChainEnum.BSC.name)
    }

    fun reportInternalError(id: String) {
        // Started without awaiting, so the caller returns before the error reply is posted.
        GlobalScope.launch { internalErrorReply(id) }
    }
}

suspend fun BscDappBrowserActivity.initWebLoad(){
    withContext(Dispatchers.Main) {
        findViewById<WebView>(R.id.dappBrowserPageWB).loadUrl(url)
        injectChainInfo()
    }
}

/**
 * Closes any loader and answers request id with the JSON-RPC internal error code -32603.
 */
suspend fun BscDappBrowserActivity.internalErrorReply(id:String){
    withContext(Dispatchers.Main) {
        mLoader?.dismiss()
        viewModel.mutableResults
            .postValue(
                mapOf(
                    "error" to mapOf(
                        "code" to -32603,
                        "message" to "Internal error"
                    ),
                    "ID" to id
                )
            )
    }
}



fun BscDappBrowserActivity.listenForDappRequest(): Observer<EthDappMessage> {
    return Observer { message ->

            val aCache = CacheStore.getInstance(BaseApplication.CONTEXT)
            // The approval key uses the page now shown, which may differ from the launch url after
            // navigation.
            val pageUrl = findViewById<WebView>(R.id.dappBrowserPageWB).url ?: url
            // Approval is keyed by the exact url string of the page now shown, so another url gets no shared approval; a
            // missing entry or any value but "true" counts as not approved.
            val authKey = aCache.getString("${pageUrl}_request_account") == "true"

            // An approved page gets the chosen address at once, with no sheet shown.
            if (authKey) {
                viewModel.mutableResults
                    .postValue(
                        mapOf(
                            "data" to listOf(
                                AppPreferences.chosenAddress,
                            ),
                            "ID" to message.ID
                        )
                    )
            } else {
                // The sheet gets the icon url when one was passed, otherwise the favicon bitmap,
                // which may still be null.
                EthDappConnectBottomSheet.show(
                    supportFragmentManager,
                    pageUrl,
                    if (iconUrl.isNotEmpty()) iconUrl else icon,
                    { result ->
                        if (result == true) {
                            // Remember the approval so later account requests from this dapp are answered directly
                            aCache.put("${pageUrl}_request_account", "true")
                            viewModel.mutableResults
                                .postValue(
                                    mapOf(
                                        "data" to listOf(
                                            AppPreferences.chosenAddress
                                        ),
                                        "ID" to message.ID
                                    )
                                )
                        }

                        // A null result matches neither branch, so the page then gets no reply for
                        // this ID.
                        if (result == false) {
                            // 4001 is the rejection code that dapp providers expect when the user
                            // declines.
                            viewModel.mutableResults
                                .postValue(
                                    mapOf(
                                        "error" to mapOf(
                                            "code" to 4001,
                                            "message" to "User rejected the request."
                                        ),
                                       "ID" to message.ID
                                    )
                                )
                        }
                    })
            }
    }
}
