/*
 * Clears both amount fields, then has the view model select the asset at the given index.
 */
package com.o3.o3wallet.pages.transaction

internal class AssetSelectListener(private val activity: EthTransactionTransferActivity) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        activity.mViewModel.amount.set("")
        activity.mViewModel.fiatAmount.set("")
        activity.mViewModel.selectAsset(i)
    }
}
