/*
 * Handles the user's answer to an account request, posting one result keyed by the message ID.
 * Approval first writes "true" under the site url key in the cache store, so later requests from
 * that url skip the prompt, then returns the chosen address.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore

internal class RequestAccountCallback(
    private val activity: HecoDappBrowserActivity,
    private val aCache: CacheStore,
    private val requestData: EthDappMessage
) : Function1<Boolean?, Unit> {
    override fun invoke(approved: Boolean?) {
        if (approved == true) {
            aCache.put(activity.url + "_request_account", "true")
            activity.viewModel.mutableResults.postValue(
                mapOf(
                    "data" to listOf(AppPreferences.chosenAddress),
                    "ID" to requestData.ID
                )
            )
        }
        // A null answer matches neither branch, so no result is posted for it.
        if (approved == false) {
            activity.viewModel.mutableResults.postValue(
                mapOf(
                    "error" to mapOf("code" to 4001, "message" to "User rejected the request."),
                    "ID" to requestData.ID
                )
            )
        }
    }
}
