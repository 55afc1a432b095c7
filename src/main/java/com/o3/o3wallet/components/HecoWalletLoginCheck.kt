/*
 * Loads the selected Heco wallet with the typed password on the IO dispatcher. Back on the main
 * thread, it reports success through the dismiss listener or shows a password error.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.HecoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The password is accepted only if it opens a wallet with a non-empty address.
suspend fun DialogWalletLogin.verifyHecoLogin() {
    val wallet = withContext(Dispatchers.IO) {
        HecoUtils.loadWallet(requireContext(), passET.text.toString(), selectedWallet.address)
    }
    if (wallet == null || wallet.address.isEmpty()) {
        withContext(Dispatchers.Main) {
            loader?.dismiss()
            DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorPassword.code)
        }
    } else {
        withContext(Dispatchers.Main) {
            // The listener is told of success before the dialog itself is dismissed.
            onDismissListener?.invoke(true)
            dialog?.dismiss()
        }
    }
}
