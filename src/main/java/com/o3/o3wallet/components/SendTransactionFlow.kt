/*
 * Runs a send once a password is given: unlocks the wallet on the IO dispatcher, then either
 * broadcasts the transaction and records it, or only signs it and passes the result back.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.O3Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.crypto.RawTransaction

internal suspend fun EthTransaction.sendTransactionFlow(
  isBroad: Boolean,
  tx: RawTransaction,
  parameters: ArrayList<EthCallParameters>,
  password: String,
  vLoader: DialogLoader
) {
  try {
    // A null wallet, or one with an empty address, goes to the password-error branch.
    withContext(Dispatchers.IO) { loadWalletForSend(password) }
      ?.takeIf { it.address.isNotEmpty() }
      ?.run {
        withContext(Dispatchers.Main) { dismissLoader(vLoader) }
        if (isBroad) {
          val txResult = resolveSend(tx)
          if (txResult is O3Result.Success) {
            // A failure to store the record does not fail the send
            runCatching { saveTx(parameters, txResult.data.first, txResult.data.second) }
            withContext(Dispatchers.Main) {
              notifySendSuccess(txResult)
            }
          } else {
            internalError()
          }
        } else {
          val result = signTransaction(tx)
          successSignTransactionListener(result)
          withContext(Dispatchers.Main) { dismissTransferFragment() }
        }
      } ?: withContext(Dispatchers.Main) {
      handlePasswordError(vLoader, this@sendTransactionFlow)
    }
  } catch (e: Throwable) {
    withContext(Dispatchers.Main) { showSendError(vLoader, isBroad) }
  }
}
