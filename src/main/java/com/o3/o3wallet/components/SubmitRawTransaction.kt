/*
 * Broadcasts an encoded raw transaction for the stored wallet type while a pending loader is
 * shown. The loader is created on Main and kept on the transaction before the network call.
 * Success dismisses it and passes the second value of the result's data to successListener; any
 * other result goes to internalError.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.R
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitRawTransaction(ethTransaction: EthTransaction, encodedMessage: String) {
    withContext(Dispatchers.Main) {
        ethTransaction.loader = DialogUtils.showLoader(ethTransaction.mManage, R.string.loader_pending, false)
    }

    val repo = EthRepository()
    when (val resource = repo.sendRawTransaction(encodedMessage, AppPreferences.walletType)) {
        is O3Result.Success -> {
            withContext(Dispatchers.Main) {
                ethTransaction.loader?.dismiss()
                ethTransaction.successListener(resource.data.second)
            }
        }
        else -> {
            ethTransaction.internalError()
        }
    }
}
