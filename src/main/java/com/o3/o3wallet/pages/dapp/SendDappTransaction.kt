/*
 * Checks the password and, if it unlocks a wallet with an address on the activity's chain, sends
 * the prepared transaction, records it and passes the hash result to the dapp result handler on
 * the main thread. A wrong password goes to the password error handler, and any thrown error goes
 * to the request error handler; both receive the loader.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.crypto.RawTransaction

suspend fun EthDappBrowserActivity.sendDappTransaction(transaction: RawTransaction, ethCallParameters: ArrayList<EthCallParameters>, ethDappMessage: EthDappMessage, password: String, loader: DialogLoader) {
    try {
        val wallet = withContext(Dispatchers.IO) { WalletsUtils.verifyPassword(this@sendDappTransaction, password, this@sendDappTransaction.chainType) }
        // A null wallet or an empty address for this chain is treated as a wrong password.
        if (wallet?.let { WalletsUtils.getAddress2(it, this@sendDappTransaction.chainType).isNotEmpty() } == true) {
            withContext(Dispatchers.Main) { loader.dismiss() }
            resolveSend(transaction).let { transactionHash ->
                if (transactionHash is O3Result.Success) {
                    try {
                        // Recording failures are swallowed so the send result still reaches the
                        // dapp.
                        recordSentTransaction(ethCallParameters, transactionHash.data.first.toLong(), transactionHash.data.second)
                    } catch (_: Throwable) {
                    }
                    withContext(Dispatchers.Main) {
                        DappTxResultHandler(this@sendDappTransaction, transactionHash, ethDappMessage)(this)
                    }
                } else {
                    internalError(ethDappMessage.ID)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                DappPasswordErrorHandler(loader, this@sendDappTransaction)(this)
            }
        }
    } catch (_: Throwable) {
        withContext(Dispatchers.Main) {
            DappRequestErrorHandler(loader, this@sendDappTransaction, ethDappMessage)(this)
        }
    }
}
