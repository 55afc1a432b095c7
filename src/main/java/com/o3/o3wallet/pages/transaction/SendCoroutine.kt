/*
 * Resolves the transaction through the view model and does nothing else.
 */
package com.o3.o3wallet.pages.transaction

internal class SendCoroutine(private val activity: EthTransactionTransferActivity) {
    fun run() {
        activity.mViewModel.resolveTx()
    }
}
