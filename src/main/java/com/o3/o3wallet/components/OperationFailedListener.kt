/*
 * Failure callback for a DialogWalletLogin that hides the loader and shows the operation-failed
 * error, ignoring its Int argument.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.DialogUtils

class OperationFailedListener(private val login: DialogWalletLogin) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        login.loader?.dismiss()
        DialogUtils.showErrorCode(login.requireContext(), ErrorEnum.ErrorOperationFailed.code)
    }
}
