/*
 * Unlocks the wallet with the entered password, sends the transaction through the activity and
 * reports the outcome to the dapp under the request id. The wallet loads on the IO dispatcher and
 * dialog work runs on Main. A wrong password stops before sending, and any thrown error is
 * reported as a request error.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.HecoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.crypto.RawTransaction

internal class PasswordSubmitTask(
        private val activity: HecoDappBrowserActivity,
        private val password: String,
        private val loader: DialogLoader,
        private val requestId: String,
        private val tx: RawTransaction,
        private val parameters: ArrayList<Any>
) {
    suspend fun run() {
        try {
            val wallet = withContext(Dispatchers.IO) {
                HecoUtils.loadWallet(activity, password, "")
            }
            // A null wallet or an empty address counts as a wrong password. The loader is
            // dismissed in both branches.
            when (wallet != null && wallet.address.isNotEmpty()) {
                true -> withContext(Dispatchers.Main) {
                    loader.dismiss()
                }
                false -> {
                    withContext(Dispatchers.Main) {
                        loader.dismiss()
                        DialogUtils.showErrorCode(activity, ErrorEnum.ErrorPassword.code)

                    }; return
                }
            }

            val txResult = activity.resolveSend(tx)
            if (txResult is O3Result.Success) {
                try {
                    // A failure while saving the transaction record is swallowed, so the dapp
                    // still receives its result.
                    activity.saveTransaction(parameters as ArrayList<EthCallParameters>, txResult.data.first, txResult.data.second)
                } catch (e: Throwable) { }
                withContext(Dispatchers.Main) {
                    activity.loadingDialog?.dismiss()
                    // The dapp receives the second element of the send result under "data", tagged
                    // with the request id.
                    activity.viewModel.mutableResults.postValue(mapOf("data" to txResult.data.second, "ID" to requestId))
                }
            } else {
                // A send that does not succeed is reported as an internal error, and this branch
                // shows no error dialog.
                activity.callReportInternalError(requestId)
            }
        } catch (t: Throwable) {
            withContext(Dispatchers.Main) {
                loader.dismiss()
                DialogUtils.showErrorCode(activity, ErrorEnum.ErrorRequest.code)
                activity.callReportInternalError(requestId)
            }
        }
    }
}
