/*
 * Shows the pending loader and keeps it on the transaction for later dismissal.
 */
package com.o3.o3wallet.components

import com.o3.o3wallet.R
import com.o3.o3wallet.utils.DialogUtils

fun showResolveSendLoader(ethTransaction: EthTransaction) {
    ethTransaction.loader = DialogUtils.showLoader(ethTransaction.mManage, R.string.loader_pending, false)
}
