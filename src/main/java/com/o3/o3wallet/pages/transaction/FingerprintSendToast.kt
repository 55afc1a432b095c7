/*
 * Shows the fingerprint-success string as a toast via DialogUtils and returns the Toast to the
 * caller.
 */
package com.o3.o3wallet.pages.transaction

import android.widget.Toast
import com.o3.o3wallet.R
import com.o3.o3wallet.utils.DialogUtils

internal class FingerprintSendToast(
    private val activity: EthTransactionTransferActivity
) {
    fun show(): Toast = DialogUtils.showResToast(activity, R.string.fingerprint_success)
}
