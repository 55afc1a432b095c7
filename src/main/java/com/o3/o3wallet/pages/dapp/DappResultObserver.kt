package com.o3.o3wallet.pages.dapp

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.utils.eth.EthUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.RawTransaction
import java.math.BigInteger

/**
 * Handles a dapp transaction request: shows the payment sheet for the first call object, then
 * sends the built transaction or replies with an error.
 */
class DappResultObserver(
    private val activity: HecoDappBrowserActivity
) : Observer<EthDappMessage> {
    override fun onChanged(message: EthDappMessage) {
        // Parse the request parameters
        val requestParams = Result.runCatching {
            // The params must be a JSON array. If parsing fails or the array is empty, the request
            // gets an internal error reply.
            val t = object : TypeToken<ArrayList<Any>>() {}
            (Gson().fromJson(message.params.toString(), t.type) as ArrayList<Any>)
        }.getOrNull()
        if (requestParams == null || requestParams.isEmpty()) {
            activity.internalError(message.ID)
            return
        }
        if (requestParams != null && requestParams.size > 0) {
            // Only the first element is read as the call object. Any further elements are ignored.
            val senderParams = Result.runCatching {
                val t = object : TypeToken<EthCallParameters>() {}
                arrayListOf(
                    (Gson().fromJson(requestParams[0].toString(), t.type) as EthCallParameters)
                )
            }.getOrNull()

            // Return error and exit if params couldn't be parsed
            if (senderParams == null) {
                // -32603 is the JSON-RPC "Internal error" code.
                val id = message.ID
                activity.viewModel.mutableResults.postValue(
                    mapOf(
                        "error" to mapOf(
                            "code" to -32603,
                            "message" to "Internal error"
                        ),
                        "ID" to id
                    )
                )
                return
            }

            EthDappPaymentBottomSheet.show(
                activity.supportFragmentManager,
                activity.url,
                when (activity.iconUrl.length > 0) {
                    true -> activity.iconUrl
                    else -> activity.favicon
                },
                senderParams[0],
                when (activity.gasLimit.isNullOrBlank()) {
                    true -> null
                    else -> BigInteger(
                        CommonUtils.removeHexPrefix(
                            activity.gasLimit!!
                        ), 16
                    ).toString()
                }
            ) { confirmed, gasPrice, gasLimit ->

                if (confirmed == true) {
                    // Submit the transaction only when the user confirmed
                    Result.runCatching {
                        // runCatching only covers launching the coroutine. Exceptions inside it
                        // are handled by the inner block.
                        GlobalScope.launch {
                            // Getting nonce
                            val nonceResult = withContext(Dispatchers.IO) {
                                NonceRequest()()
                            }
                            // On failure the earlier stored nonce, possibly null, is used.
                            if (nonceResult is O3Result.Success) activity.nonce = nonceResult.data

                            // Creating Tx
                            var tx: RawTransaction? = null
                            Result.runCatching {
                                activity.gasPrice = gasPrice
                                activity.gasLimit =
                                    when {
                                        // The sheet returns decimal, so it is converted back to
                                        // hex ("21000" becomes "5208"). A blank value keeps the
                                        // dapp's own gas field.
                                        gasLimit.isNullOrBlank() -> senderParams[0].gas
                                        else -> CommonUtils.addHexPrefix(
                                            BigInteger(gasLimit, 10).toString(16)
                                        )
                                    }
                                // A nonce from the dapp wins over the fetched one. A missing value
                                // becomes "0x0".
                                tx = EthUtils.createDappTransaction(
                                    senderParams[0].from,
                                    senderParams[0].to,
                                    senderParams[0].value ?: "0x0",
                                    gasPrice,
                                    activity.gasLimit,
                                    senderParams[0].data,
                                    senderParams[0].nonce ?: activity.nonce?.toString(16),
                                    ChainEnum.HECO.name
                                )
                            }.onFailure {
                                // Any build error leaves tx null, so the error path below replies.
                                CommonUtils.logError(it.toString())
                                tx = null
                            }

                            if (tx == null) {
                                // Return error and exit if tx couldn't be created
                                activity.callReportInternalError(message.ID)
                            } else withContext(Dispatchers.Main) {
                                ConfirmTransferPass(activity, tx!!, message.ID, senderParams as ArrayList<Any>).run()
                            }
                        }
                    }.onFailure {
                        // Report an internal error if the coroutine couldn't be launched
                        activity.internalError(message.ID)
                    }
                }
                // confirmed is nullable. A null result sends no reply.
                if (confirmed == false) {
                    // The user rejected the request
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
