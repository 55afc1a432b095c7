/*
 * Handles a failed dapp request. It closes the loader and shows the request error code. It then
 * passes this request's ID to the activity's internalError, so the dapp gets an error reply for
 * that ID.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.utils.DialogUtils

import kotlinx.coroutines.CoroutineScope

internal class DappRequestErrorHandler(
    private val loader: DialogLoader,
    private val activity: EthDappBrowserActivity,
    private val requestData: EthDappMessage) {
    operator fun invoke(scope: CoroutineScope) {
        loader.dismiss()
        DialogUtils.showErrorCode(activity, ErrorEnum.ErrorRequest.code)
        activity.internalError(requestData.ID)
    }
}
