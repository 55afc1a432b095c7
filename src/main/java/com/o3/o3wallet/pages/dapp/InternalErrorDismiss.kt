/*
 * Dismisses any loading dialog and posts an "Internal error" result tagged with the request ID.
 */
package com.o3.o3wallet.pages.dapp

internal fun HecoDappBrowserActivity.postInternalError(id: String) {
    loadingDialog?.dismiss()
    viewModel.mutableResults.postValue(
        mapOf(
            "error" to mapOf("code" to -32603, "message" to "Internal error"),
            "ID" to id
        )
    )
}
