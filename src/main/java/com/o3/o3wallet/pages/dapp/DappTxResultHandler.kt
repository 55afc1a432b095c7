/*
 * Sends a completed transaction back to the dapp. It closes the loading dialog if one is showing,
 * then posts the String half of the success pair, keyed with the request ID.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.models.O3Result

import kotlinx.coroutines.CoroutineScope

internal class DappTxResultHandler(
    private val activity: EthDappBrowserActivity,
    private val txResult: O3Result<Pair<Long, String>>,
    private val requestData: EthDappMessage
) {
    operator fun invoke(scope: CoroutineScope) {
        activity.loadingDialog?.dismiss()
        // Callers must pass only a success result, because any other O3Result subtype makes this
        // cast throw.
        val txHash = txResult as O3Result.Success
        // The Long in the pair is not sent.
        val id = txHash.data!!.second
        activity.mViewModel.mutableResults.postValue(mapOf("data" to id, "ID" to requestData.ID))
    }
}
