/*
 * Handles the gas dialog's outcome for a dapp request: true builds the transaction in a background
 * coroutine and then opens the password dialog on the main thread, false posts a rejection result,
 * and null does nothing.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.EthDappMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun EthDappBrowserActivity.onGasConfirmed(confirmed: Boolean?, gasPrice: String, gasLimit: String?, ethCallParameters: ArrayList<EthCallParameters>, ethDappMessage: EthDappMessage) {
    if (confirmed == true)
        try {
            GlobalScope.launch {
                // A failed build (null) is reported as an internal error for this request.
                prepareDappTransaction(gasPrice, gasLimit, ethCallParameters, ethDappMessage).let { transaction ->
                    if (transaction == null) internalError(ethDappMessage.ID)
                    else withContext(Dispatchers.Main) { showTransferPass(transaction, ethCallParameters, ethDappMessage) }
                }
            }
        } catch (_: Throwable) {
            internalError(ethDappMessage.ID)
        }
    if (confirmed == false)
        // Code 4001 marks a user rejection; the ID lets the page match the reply to its request.
        mViewModel.mutableResults.postValue(mapOf(
                "error" to mapOf(
                        "code" to 4001,
                        "message" to "User rejected the request."
                ),
                "ID" to ethDappMessage.ID
        ))
}
