/*
 * Asks for a password in a dialog, checks it by looking up the wallet, then signs and sends a
 * prepared transaction for a dapp request. The work runs in a global coroutine, with the wallet
 * lookup on the IO dispatcher and dialog changes on Main. On success it saves a record and posts
 * the second element of the result pair together with the request ID. Other failures report an
 * internal error for that ID.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.R
import com.o3.o3wallet.components.DialogTransferPass
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.RawTransaction

internal fun showTransferPass(
    activity: BscDappBrowserActivity,
    requestData: EthDappMessage,
    parameters: ArrayList<*>,
    tx: RawTransaction
) {
    DialogTransferPass.show(activity.supportFragmentManager) { pass ->
        if (pass == "") {
            return@show
        }
        val loader = DialogUtils.showLoader(activity.supportFragmentManager, R.string.Common_Loading, false)
        GlobalScope.launch() {
            try {
                val wallet = withContext(Dispatchers.IO) {
                    BscUtils.findWallet(activity, pass, "")
                }
                // A wrong password only shows the password error and does not report the request
                // as failed.
                if (wallet == null || wallet.address.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        loader.dismiss()
                        DialogUtils.showErrorCode(activity, ErrorEnum.ErrorPassword.code)
                    }
                    return@launch
                }
                // 开始
                withContext(Dispatchers.Main) {
                    // The loader closes before signing, so signAndSend runs without this loader on
                    // screen.
                    loader.dismiss()
                }
                val sendResult = activity.signAndSend(tx)
                if (sendResult is O3Result.Success<*>) {
                    try {
                        // Errors while saving the record are swallowed, so an already sent
                        // transaction still returns its result.
                        activity.saveTransactionRecord(
                            parameters,
                            (sendResult.data as Pair<Long, String>).first,
                            (sendResult.data as Pair<Long, String>).second
                        )
                    } catch (ex: Throwable) {
                    }
                    withContext(Dispatchers.Main) {
                        activity.mLoader?.dismiss()
                        activity.viewModel.mutableResults.postValue(
                            mapOf(
                                "data" to (sendResult.data as Pair<Long, String>).second,
                                "ID" to requestData.ID
                            )
                        )
                    }
                } else {
                    // Any result other than Success reports the failure without showing an error
                    // dialog.
                    activity.reportInternalError(requestData.ID)
                }
            } catch (ex: Throwable) {
                // Any exception, including a failed cast of sendResult.data, ends up here.
                withContext(Dispatchers.Main) {
                    loader.dismiss()
                    DialogUtils.showErrorCode(activity, ErrorEnum.ErrorRequest.code)
                    activity.reportInternalError(requestData.ID)
                }
            }
        }
    }
}
