/*
 * Fetches the pending and latest nonces for the transfer activity, one request after the other on
 * the IO dispatcher, then chooses on the main thread which follow-up runner to start.
 */
package com.o3.o3wallet.pages.transaction

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.O3Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EthTransactionTransferActivity.`fetchNonces`() {
    val ethRepository = EthRepository()
    val pendingNonceResult =
        withContext(Dispatchers.IO) { noncePendingRequest(ethRepository, this@`fetchNonces`) }
    val latestNonceResult =
        withContext(Dispatchers.IO) { nonceLatestRequest(ethRepository, this@`fetchNonces`) }
    // Both requests must succeed; if either fails, SendCoroutine runs instead and gets neither
    // result.
    if (latestNonceResult is O3Result.Success
        && pendingNonceResult is O3Result.Success
    ) {
        withContext(Dispatchers.Main) {
            NonceCheckSend(
                latestNonceResult,
                pendingNonceResult,
                this@`fetchNonces`
            ).run()
        }
    } else {
        withContext(Dispatchers.Main) {
            SendCoroutine(this@`fetchNonces`).run()
        }
    }
}
