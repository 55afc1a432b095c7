/*
 * Checks the entered password off the main thread. If it unlocks the wallet, the loader is
 * dismissed and the raw transaction goes to resolveSend; otherwise the loader is dismissed and an
 * error code is shown.
 */
package com.o3.o3wallet.pages.transaction

import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.crypto.RawTransaction

internal suspend fun EthTransactionTransferActivity.`resolveTransfer`(txn: RawTransaction, pw: String, vLoader: DialogLoader) {
    try {
        val wallet =
            withContext(Dispatchers.IO) {
                WalletsUtils.verifyPassword(this@`resolveTransfer`, pw, mViewModel.chainType)
            }
        // the password is accepted only if the wallet yields a non-empty address
        if (wallet != null && WalletsUtils.getAddress2(wallet, mViewModel.chainType).isNotEmpty()) {
            withContext(Dispatchers.Main) {
                vLoader.dismiss()
            }
            // resolveSend is called after the Main block has returned, so it runs in the caller's
            // coroutine context.
            resolveSend(txn)
        } else {
            withContext(Dispatchers.Main) {
                vLoader.dismiss()
                DialogUtils.showErrorCode(this@`resolveTransfer`, ErrorEnum.ErrorPassword.code)
            }
        }
    } catch (ex: Throwable) {
        withContext(Dispatchers.Main) {
            vLoader.dismiss()
            DialogUtils.showErrorCode(this@`resolveTransfer`, ErrorEnum.ErrorRequest.code)
        }
    }
}
