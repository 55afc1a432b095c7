/*
 * Sets the view model's wallet label to a localized prefix and the wallet's name on the current
 * chain.
 */
package com.o3.o3wallet.pages.transaction

import com.o3.o3wallet.R
import com.o3.o3wallet.utils.WalletsUtils

internal fun EthTransactionTransferActivity.`updateWalletLabel`() {
    mViewModel.walletName.set("${getString(R.string.text_wallet)} ${WalletsUtils.getWalletName(wallet, mViewModel.chainType)}")
}
