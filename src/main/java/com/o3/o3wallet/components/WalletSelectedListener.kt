/*
 * Selection callback that ignores null and otherwise stores the wallet on the login dialog, then
 * redraws its name, address and tag.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.models.WalletItem

class WalletSelectedListener (private val login: DialogWalletLogin) : (WalletItem?) -> Unit {
    override fun invoke(it: WalletItem?) {
        it?.run {
            login.selectedWallet = it
            login.initWalletUi(login.selectedWallet.name, login.selectedWallet.address, login.selectedWallet.tag)
        }
    }
}
