/*
 * Checks the typed password against the selected BTC wallet. The lookup runs on the IO dispatcher,
 * and all dialog work then switches to Main. A null or address-less result shows a password error;
 * otherwise the listener gets true and the dialog closes.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DialogWalletLogin.verifyBtcWalletPassword() {
    val ethWallet = withContext(Dispatchers.IO) {
        BtcUtils.findWallet(this@verifyBtcWalletPassword.requireContext(), this@verifyBtcWalletPassword.passET.text.toString(), this@verifyBtcWalletPassword.selectedWallet.address)
    }

    if (ethWallet == null || ethWallet.address.isEmpty()) {
        withContext(Dispatchers.Main) {
            // The loader is hidden only on this failure path.
            this@verifyBtcWalletPassword.loader?.dismiss()
            DialogUtils.showErrorCode(this@verifyBtcWalletPassword.requireContext(), ErrorEnum.ErrorPassword.code)
        }
    } else {
        withContext(Dispatchers.Main){
            this@verifyBtcWalletPassword.onDismissListener?.invoke(true)
            this@verifyBtcWalletPassword.dialog?.dismiss()
        }
    }
}
