/*
 * Checks the typed password against the selected Dot wallet off the main thread. It then either
 * shows a password error or closes the dialog with a success result.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.dot.DotUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The password is accepted only if it opens a wallet with a non-empty address.
suspend fun DialogWalletLogin.verifyDotLogin() {
    val wallet = withContext(Dispatchers.IO) {
        DotUtils.findWalletByAddress(requireContext(), passET.text.toString(), selectedWallet.address)
    }
    if (wallet == null || wallet.address.isEmpty()) {
        withContext(Dispatchers.Main) {
            // Only the loader closes here; the dialog stays open so the user can retry.
            loader?.dismiss()
            DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorPassword.code)
        }
    } else {
        withContext(Dispatchers.Main) {
            onDismissListener?.invoke(true)
            dialog?.dismiss()
        }
    }
}
