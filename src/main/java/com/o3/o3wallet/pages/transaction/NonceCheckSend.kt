/*
 * Compares the latest and pending nonce results: a lower latest nonce opens a choice dialog
 * handled by TransferChooseListener, otherwise the view model resolves the transaction.
 */
package com.o3.o3wallet.pages.transaction

import com.o3.o3wallet.components.DialogEthTransferChoose
import com.o3.o3wallet.models.O3Result
import java.math.BigInteger

internal class NonceCheckSend(
    private val nonceLatestRequest: O3Result<BigInteger>,
    private val noncePendingRequest: O3Result<BigInteger>,
    private val activity: EthTransactionTransferActivity
) {
    fun run() {
        // Both requests must already be O3Result.Success; any other result makes these casts throw
        // ClassCastException.
        val latest = nonceLatestRequest as O3Result.Success
        val pending = noncePendingRequest as O3Result.Success

        // a latest nonce behind the pending one lets the user choose how to go on
        if (latest.data < pending.data) {
            DialogEthTransferChoose.show(
                activity.supportFragmentManager,
                callback = TransferChooseListener(activity)
            )
        } else {
            activity.mViewModel.resolveTx()
        }
    }

}
