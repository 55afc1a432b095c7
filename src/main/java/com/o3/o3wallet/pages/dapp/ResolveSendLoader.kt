package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.R
import com.o3.o3wallet.utils.DialogUtils

/**
 * Shows a non-cancelable loading dialog and keeps it on the activity.
 */
internal fun showResolveSendLoader(activity: EthDappBrowserActivity) {
    // Stored in activity.loadingDialog, replacing whatever dialog reference was held there before.
    activity.loadingDialog =
        DialogUtils.showLoader(
            activity.supportFragmentManager,
            R.string.please_wait_broadcasting,
            false
        )
}
