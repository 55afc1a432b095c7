/*
 * Callback that passes a non-null pair of strings to the view model's gas price update; a null
 * result does nothing.
 */
package com.o3.o3wallet.pages.transaction

internal class GasPriceUpdateListener(private val activity: EthTransactionTransferActivity) :
    (Pair<String, String>?) -> Unit {

    override operator fun invoke(result: Pair<String, String>?) {
        result?.let {
            // failures while updating the gas price are ignored
            try {
                activity.mViewModel.updateGasPrice(it.first, it.second)
            } catch (e: Throwable) {
            }
        }
    }
}
