/*
 * Answers a dapp request with a generic failure. It closes any loading dialog and posts an error
 * for the given ID.
 */
package com.o3.o3wallet.pages.dapp

import kotlinx.coroutines.CoroutineScope

internal class InternalErrorNotifier(private val activity: EthDappBrowserActivity, private val id: String) {
    operator fun invoke(scope: CoroutineScope) {
        activity.loadingDialog?.dismiss()
        // -32603 is the JSON-RPC 2.0 internal error code.
        activity.mViewModel.mutableResults.postValue(mapOf("error" to mapOf("code" to -32603, "message" to "Internal error"), "ID" to id))
    }
}
