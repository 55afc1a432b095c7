package com.o3.o3wallet.pages.dapp

import android.webkit.WebView
import androidx.lifecycle.Observer
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.utils.CacheStore
import com.o3.o3wallet.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BscDappBrowserActivity.initWebLoad(){
    // WebView must be touched on the main thread.
    withContext(Dispatchers.Main) {
        findViewById<WebView>(R.id.dappBrowserPageWB).loadUrl(url)
        // Runs after loadUrl so the chain info goes to the newly loaded page.
        invokeInjectChainInfo()
    }
}

/**
 * Replies with JSON-RPC error -32603 under the request's ID so the page can match it to its call.
 */
suspend fun BscDappBrowserActivity.internalErrorReply(id:String){
    withContext(Dispatchers.Main) {
        mLoader?.dismiss()
        (getViewModel() as EthDappViewModel).getResponseData()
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
            // Approval is keyed by the exact url string, so another url gets no shared approval; a
            // missing entry or any value but "true" counts as not approved.
            val authKey = aCache.getString("${url}_request_account") == "true"

            if (authKey) {
                (getViewModel() as EthDappViewModel).getResponseData()
                    .postValue(
                        mapOf(
                            "data" to listOf(
                                AppPreferences.chosenAddress,
                            ),
                            "ID" to message.getID()
                        )
                    )
            } else {
                // true stores approval and returns the address; false returns EIP-1193 error 4001;
                // any other result, such as null, posts nothing, so the request gets no reply.
                EthDappConnectBottomSheet.show(
                    manager = supportFragmentManager,
                    name = url,
                    icon = if (iconUrl.isNotEmpty()) iconUrl else icon,
                    onResult = { result ->
                        if (result == true) {
                            // Remember the approval so later account requests from this dapp are answered directly
                            aCache.put("${url}_request_account", "true")
                            (getViewModel() as EthDappViewModel).getResponseData()
                                .postValue(
                                    mapOf(
                                        "data" to listOf(
                                            AppPreferences.chosenAddress
                                        ),
                                        "ID" to message.getID()
                                    )
                                )
                        }

                        if (result == false) {
                            (getViewModel() as EthDappViewModel).getResponseData()
                                .postValue(
                                    mapOf(
                                        "error" to mapOf(
                                            "code" to 4001,
                                            "message" to "User rejected the request."
                                        ),
                                       "ID" to message.getID()
                                    )
                                )
                        }
                    })
            }
    }
}
