package com.o3.o3wallet.pages.dapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Posts an internal error for the request [id] on the main dispatcher. */
internal suspend fun HecoDappBrowserActivity.callReportInternalError(id: String) = withContext(Dispatchers.Main) {
    // Dialog dismissal touches the UI, so it is switched onto the main dispatcher.
    postInternalError(id)
}
