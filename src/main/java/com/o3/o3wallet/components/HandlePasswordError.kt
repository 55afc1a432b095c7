/*
 * Closes the given loader and shows the wrong-password error in the transaction's context.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.DialogUtils

fun handlePasswordError(dialogLoader: DialogLoader, ethTransaction: EthTransaction) {
    dialogLoader.dismiss()
    DialogUtils.showErrorCode(ethTransaction.mContext, ErrorEnum.ErrorPassword.code)
}
