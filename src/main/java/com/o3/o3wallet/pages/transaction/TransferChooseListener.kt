/*
 * Acts as the callback for DialogEthTransferChoose as shown by NonceCheckSend; any status other
 * than 1 or 0 does nothing.
 */
package com.o3.o3wallet.pages.transaction

internal class TransferChooseListener(private val activity: EthTransactionTransferActivity) : Function1<Int, Unit> {

    // 1 sends the transaction anyway, 0 closes the page
    override fun invoke(status: Int) {
        if (status == 1) {
            activity.mViewModel.resolveTx()
        }
        if (status == 0) {
            activity.finish()
        }
    }
}
