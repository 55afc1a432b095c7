/*
 * Stores a non-empty string as the view model's target; empty strings are ignored.
 */
package com.o3.o3wallet.pages.transaction

internal class TargetAddressListener(private val activity: EthTransactionTransferActivity) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.isNotEmpty()) {
            activity.mViewModel.target.set(it)
        }
    }
}
