package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.utils.AppSettings
import com.o3.o3wallet.utils.PreferenceStore

/**
 * Handles the connect sheet's answer. A null answer posts no reply at all.
 */
internal class RequestAccountCallback(
    private val activity: HecoDappBrowserActivity,
    private val aCache: PreferenceStore,
    private val requestData: EthDappMessage
) : Function1<Boolean?, Unit> {
    override fun invoke(approved: Boolean?) {
        if (approved == true) {
            // Remembers the approval for this site URL so later requests skip the prompt.
            aCache.set(activity.url + "_request_account", "true")
            activity.viewModel.messages.postValue(
                mapOf(
                    "data" to listOf(AppSettings.currentAddress()),
                    "ID" to requestData.ID
                )
            )
        }
        // 4001 is the EIP-1193 code for a request the user rejected.
        if (approved == false) {
            activity.viewModel.messages.postValue(
                mapOf(
                    "error" to mapOf("code" to 4001, "message" to "User rejected the request."),
                    "ID" to requestData.ID
                )
            )
        }
    }
}
