package com.o3.o3wallet.pages.transaction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.crypto.RawTransaction

internal class FingerprintSendResolve(
    private val activity: EthTransactionTransferActivity,
    private val transaction: RawTransaction
) {
    suspend fun run() {
        // Toasts need the main thread; resolveSend then runs back on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            FingerprintSendToast(activity).show()
        }

        activity.resolveSend(transaction)
    }
}
