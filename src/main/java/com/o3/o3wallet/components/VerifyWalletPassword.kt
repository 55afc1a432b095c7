/*
 * Verifies the typed password by loading the selected wallet with EthUtils.getWallet off the main
 * thread. It then returns to Main to update the dialog.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.eth.EthUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DialogWalletLogin.verifyWalletPassword() {
    val ethWallet = withContext(Dispatchers.IO) {
        EthUtils.getWallet(this@verifyWalletPassword.requireContext(), this@verifyWalletPassword.passET.text.toString(), this@verifyWalletPassword.selectedWallet.address)
    }

    // A null wallet and a wallet with an empty address both count as a wrong password, so the
    // loader is hidden and an error is shown.
    if (ethWallet == null || ethWallet.address.isEmpty()) {
        withContext(Dispatchers.Main) {
            this@verifyWalletPassword.loader?.dismiss()
            DialogUtils.showErrorCode(this@verifyWalletPassword.requireContext(), ErrorEnum.ErrorPassword.code)
        }
    } else {
        withContext(Dispatchers.Main){
            // The listener receives true before the dialog is dismissed.
            this@verifyWalletPassword.onDismissListener?.invoke(true)
            this@verifyWalletPassword.dialog?.dismiss()
        }
    }
}
