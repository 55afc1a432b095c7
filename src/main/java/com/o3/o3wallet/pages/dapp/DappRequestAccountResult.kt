/*
 * Turns the user's answer to a dapp account request into a reply posted to the view model's
 * results, tagged with the request's ID.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore

internal class DappRequestAccountResult(
    private val aCache: CacheStore,
    private val activity: EthDappBrowserActivity,
    private val requestData: EthDappMessage
) {
    operator fun invoke(accepted: Boolean?) {
        if (accepted == true) {
            // Stores the approval in the cache under the page URL plus a fixed suffix.
            aCache.put("${activity.url}_request_account", "true")
            activity.mViewModel.mutableResults.postValue(mapOf("data" to listOf(AppPreferences.chosenAddress), "ID" to requestData.ID))
        }
        // Code 4001 with this message is the EIP-1193 user-rejection error. A null answer matches
        // neither branch, so nothing is posted.
        if(accepted == false) {
            activity.mViewModel.mutableResults.postValue(mapOf("error" to mapOf("code" to 4001, "message" to  "User rejected the request."), "ID" to requestData.ID))
        }
    }
}
