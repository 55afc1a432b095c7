/*
 * Callback that receives a KeyStore for a DialogWalletLogin. It hides the loader, then either
 * shows a password error or reports success and closes the dialog.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.neo.neo2wallet.KeyStore
import com.o3.o3wallet.utils.DialogUtils

class KeyStoreUnlockListener(private val login: DialogWalletLogin) : (KeyStore) -> Unit {
    override fun invoke(it: KeyStore) {
        login.loader?.dismiss()
        // A KeyStore with an empty address is treated as a failed unlock.
        if (it.address.isEmpty()) {
            DialogUtils.showErrorCode(login.requireContext(), ErrorEnum.ErrorPassword.code)
        } else {
            login.onDismissListener?.invoke(true)
            login.dialog?.dismiss()
        }
    }
}
