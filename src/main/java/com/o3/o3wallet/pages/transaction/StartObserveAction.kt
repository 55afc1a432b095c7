/*
 * Callback that reports RESULT_OK with an empty Intent to the caller, toasts the transfer success
 * string, then finishes the transfer activity.
 */
package com.o3.o3wallet.pages.transaction

import android.app.Activity
import android.content.Intent
import com.o3.o3wallet.R
import com.o3.o3wallet.utils.DialogUtils

class StartObserveAction(private val activity: EthTransactionTransferActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        activity.setResult(Activity.RESULT_OK, intent)
        DialogUtils.showResToast(activity, R.string.transfer_success)
        activity.finish()
    }
}
