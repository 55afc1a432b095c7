/*
 * Shows a loading dialog for the browser activity and stores it in loadingDialog.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.R
import com.o3.o3wallet.utils.DialogUtils

fun HecoDappBrowserActivity.showResolveSendLoading() {
    loadingDialog = DialogUtils.showLoader(supportFragmentManager, R.string.loading, false)
}
