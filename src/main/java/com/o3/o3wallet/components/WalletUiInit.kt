/*
 * Passes the selected wallet's name, address and tag to initWalletUi.
 */
package com.o3.o3wallet.components

suspend fun DialogWalletLogin.initWalletUiForSelected() {
    initWalletUi(selectedWallet.name, selectedWallet.address, selectedWallet.tag)
}
