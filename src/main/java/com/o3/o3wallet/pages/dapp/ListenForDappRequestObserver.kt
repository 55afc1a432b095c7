/*
 * Handles a dapp transaction request delivered through LiveData to the BSC dapp browser. It parses
 * the message params as a JSON array, reads the first element as call parameters, and shows a
 * payment bottom sheet. On confirmation, a coroutine calls fetchNonce on the IO dispatcher and
 * builds a BSC transaction from the sheet's gas values. It then passes the result to
 * showTransferPass on the main dispatcher. On rejection it posts an error result keyed by the
 * message ID. The activity's nonce, gasPrice and gasLimit fields are written here and read back
 * while the transaction is built.
 */
package com.o3.o3wallet.pages.dapp

import android.webkit.WebView
import androidx.lifecycle.Observer
import com.o3.o3wallet.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.utils.eth.EthUtils
import com.o3.o3wallet.utils.CommonUtils
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ListenForDappRequestObserver(val activity: BscDappBrowserActivity) :
    Observer<EthDappMessage> {
    override fun onChanged(t: EthDappMessage) {
        t.let { message ->
            var params: ArrayList<Any?>? = null
            try {
                // Any parse exception is swallowed, so params stays null and is handled by the
                // check below.
                params = Gson().fromJson<java.util.ArrayList<Any?>?>(message.params.toString(),
                    object : TypeToken<java.util.ArrayList<Any?>?>() {}.type)
            } catch (e: Throwable) {
            }

            // A missing or empty array has no call object to act on, so the request ends with an
            // internal error for its ID.
            if (params == null || params.isEmpty()) {
                activity.reportInternalError(message.ID)
                return
            }

            if (params != null && params.size > 0) {
                var parametersList: ArrayList<EthCallParameters?>? = null
                try {
                    // Only the first array element is used; its string form is parsed again into
                    // EthCallParameters.
                    parametersList =
                        arrayListOf(Gson().fromJson<EthCallParameters?>(params[0]!!.toString(),
                            object : TypeToken<EthCallParameters?>() {}.type))
                } catch (e: Throwable) {
                }

                // If that parse fails, result code -32603 is posted with the message ID, so the
                // page still gets an answer.
                if (parametersList == null) {
                    activity.viewModel.mutableResults.postValue(
                        mapOf(
                            "error" to mapOf(
                                "code" to -32603,
                                "message" to "Internal error"
                            ),
                            "ID" to message.ID
                        )
                    )
                    return
                }

                val loader = activity.supportFragmentManager
                // The sheet title is the WebView's current URL, falling back to activity.url when
                // the WebView reports none.
                val title = activity.findViewById<WebView>(R.id.dappBrowserPageWB).url ?: activity.url

                val iconUrl =
                    if (activity.iconUrl.isNotEmpty()) activity.iconUrl else activity.icon

                // The stored gasLimit is hex and is shown in decimal; for example "0x5208" becomes
                // "21000". A blank value gives null.
                val initialGas = activity.gasLimit?.let {
                    if (it.isNotBlank())
                        BigInteger(CommonUtils.removeHexPrefix(it), 16).toString()
                    else
                        null
                }

                EthDappPaymentBottomSheet.show(
                    loader,
                    title,
                    iconUrl,
                    parametersList[0]!!,
                    initialGas
                ) { confirmed, gasPrice, gasLimit ->
                    if (confirmed == true) {
                        try {
                            GlobalScope.launch {
                                val getNonce = withContext(Dispatchers.IO) {
                                            fetchNonce()
                                        }
                                // If the nonce fetch does not succeed, activity.nonce keeps
                                // whatever value it held before.
                                if (getNonce is O3Result.Success) {
                                    activity.nonce = getNonce.data as BigInteger
                                }

                                val signTransaction = try {
                                    activity.gasPrice = gasPrice
                                    // The sheet returns a decimal limit, which is stored back as
                                    // prefixed hex; for example "21000" becomes "0x5208". A blank
                                    // entry falls back to the dapp's own gas field.
                                    activity.gasLimit = if (gasLimit.isNullOrBlank()) {
                                        parametersList[0]!!.gas
                                    } else {
                                        CommonUtils.addHexPrefix(BigInteger(gasLimit, 10).toString(16))
                                    }
                                    // A nonce supplied by the dapp wins over the fetched one,
                                    // which is passed as hex. A missing value defaults to "0x0".
                                    EthUtils.createDappTransaction(
                                        parametersList[0]!!.from,
                                        parametersList[0]!!.to,
                                        parametersList[0]!!.value ?: "0x0",
                                        gasPrice,
                                        activity.gasLimit,
                                        parametersList[0]!!.data,
                                        parametersList[0]!!.nonce ?: activity.nonce?.toString(16),
                                        ChainEnum.BSC.name
                                    )
                                } catch (e: Throwable) {
                                    CommonUtils.logError(e.toString())
                                    null
                                }
                                // A null here means building the transaction threw, so the request
                                // ends with an internal error.
                                if (signTransaction == null) {
                                    activity.reportInternalError(message.ID)
                                    return@launch
                                }
                                withContext(Dispatchers.Main) {
                                    showTransferPass(activity, message, parametersList, signTransaction)
                                }
                            }
                        } catch (e: Throwable) {
                            activity.reportInternalError(message.ID)
                        }
                    }
                    // confirmed is nullable, so a null answer posts nothing. false posts the 4001
                    // user-rejected result.
                    if (confirmed == false) {
                        activity.viewModel.mutableResults.postValue(
                            mapOf(
                                "error" to mapOf(
                                    "code" to 4001,
                                    "message" to "User rejected the request."
                                ),
                                "ID" to message.ID
                            )
                        )
                    }
                }
            }
        }
    }
}
