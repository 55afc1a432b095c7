/*
 * Bridges JSON requests from a web page's script into the wallet by parsing each one into an
 * EthDappMessage and routing it by its method name. Account and signature requests go to the view
 * model's mutableRequests, and eth_sendTransaction goes to mutableResponses. Chain-id queries are
 * answered at once on mutableResults. Every other method is sent as an RPC through EthRepository
 * on a coroutine, and its success or error is posted to mutableResults. Every reply on
 * mutableResults carries the request's ID so the page can match it to its call.
 */
package com.o3.o3wallet.pages.dapp

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Exposed methods to the JS delegate so it can communicate with the dapp and blockchain.
 */
class EthDappBrowserJSInterface (private val vm: EthDappViewModel) {

    /**
     * rpc calls. If its a dapp call such as create transaction, expose function to native code.
     * If its a blockchain call, ie query a balance, then forward it directly to the blockchain.
     *
     * @param message JSON-encoded request from the page
     */
    @JavascriptInterface @Suppress("unused")
    fun myRequest(message: String) {
        CommonUtils.log(message)
        val requestData = Gson().fromJson<EthDappMessage>(message, object : TypeToken<EthDappMessage>() {}.type)

        // Compares BaseApplication.deviceId with ChainEnum names: BSC and HECO give hex strings
        // and anything else gives the number 1, so the type is Any; for example, deviceId equal to
        // ChainEnum.BSC.name yields "0x38".
        val chainID: Any = when(BaseApplication.deviceId) {
            ChainEnum.BSC.name -> "0x38"
            ChainEnum.HECO.name -> "0x80"
            else -> 1
        }

        // net_version and eth_chainId both answer with the same chainID value, with no network
        // call.
        when(requestData.method) {
            "eth_requestAccounts" -> vm.mutableRequests.postValue(requestData)
            "eth_accounts" -> vm.mutableRequests.postValue(requestData)
            // signatures are the wallet's, asked for like an account request
            "personal_sign", "eth_signTypedData", "eth_signTypedData_v3", "eth_signTypedData_v4" -> vm.mutableRequests.postValue(requestData)
            "net_version" -> vm.mutableResults.postValue(mapOf("data" to chainID, "ID" to requestData.ID))
            "eth_chainId" -> vm.mutableResults.postValue(mapOf("data" to chainID, "ID" to requestData.ID))

            "eth_sendTransaction" -> vm.mutableResponses.postValue(requestData)
            "eth_call" -> {
                // Params are re-parsed from their string form into a JSONArray so their length can
                // be checked.
                val newParams = JSONArray(requestData.params.toString())
                // Only a one-element params list gets a block tag; for example, [callObject]
                // becomes [callObject, "latest"], while lists of two or more are sent unchanged.
                if(newParams.length() == 1) {
                    newParams.put("latest")
                    // This replaces params on requestData, the same object later passed to
                    // postRPC, so it must happen before the launch below.
                    requestData.params = listOf(newParams.get(0), newParams.get(1))
                }

                GlobalScope.launch {
                    // postRPC is called with the same deviceId that chainID was derived from.
                    val successOrError = EthRepository().postRPC(requestData, BaseApplication.deviceId)

                    withContext(Dispatchers.Main) {
                        // Success and Error are checked separately, so a result that is neither
                        // posts nothing, and the page gets no reply for that ID.
                        if (successOrError is O3Result.Success) {
                            vm.mutableResults.postValue(
                                mapOf(
                                    "data" to successOrError.data,
                                    "ID" to requestData.ID
                                )
                            )
                        }
                        if (successOrError is O3Result.Error) {
                            // The error reply nests code and message; toString on a null exception
                            // message produces the text "null".
                            vm.mutableResults.postValue(
                                mapOf(
                                    "error" to mapOf(
                                        "code" to successOrError.errorCode,
                                        "message" to successOrError.exception.message.toString()
                                    ), "ID" to requestData.ID
                                )
                            )
                        }
                    }
                }
            }
            else -> {

                // This follows the same path as eth_call but leaves params exactly as the page
                // sent them.
                GlobalScope.launch  {
                    val successOrError = EthRepository().postRPC(requestData, BaseApplication.deviceId)

                    withContext(Dispatchers.Main) {
                        if (successOrError is O3Result.Success) {
                            vm.mutableResults.postValue(
                                mapOf(
                                    "data" to successOrError.data,
                                    "ID" to requestData.ID
                                )
                            )
                        }
                        if (successOrError is O3Result.Error) {
                            vm.mutableResults.postValue(
                                mapOf(
                                    "error" to mapOf(
                                        "code" to successOrError.errorCode,
                                        "message" to successOrError.exception.message.toString()
                                    ), "ID" to requestData.ID
                                )
                            )
                        }
                    }
                }

            }
        }
    }
}
