/*
 * Handles a failed password check. It hides the loading dialog first, then shows the password
 * error code on the dapp browser screen.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.DialogUtils

import kotlinx.coroutines.CoroutineScope

internal class DappPasswordErrorHandler(
    private val loader: DialogLoader,
    private val activity: EthDappBrowserActivity) {
    operator fun invoke(scope: CoroutineScope) {
        loader.dismiss()
        DialogUtils.showErrorCode(activity, ErrorEnum.ErrorPassword.code)
    }
}
