/*
 * Handles the entered password: when it is non-empty, shows a progress loader the user cannot
 * cancel and starts PasswordSubmitTask on a background coroutine.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.R
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.web3j.crypto.RawTransaction

internal class PasswordPrompt(
        private val activity: HecoDappBrowserActivity,
        private val tx: RawTransaction,
        private val requestId: String,
        private val parameters: ArrayList<Any>
) : (String) -> Unit {
    override fun invoke(password: String) {
        // An empty password stops here, so no loader is shown and no task is started.
        if (password == "") return

        val loader = DialogUtils.showLoader(
                activity.supportFragmentManager,
                R.string.dialog_loader_txn_progress,
                cancelable = false
        )

        // The loader is handed to the task, which dismisses it.
        GlobalScope.launch {
            PasswordSubmitTask(
                    activity,
                    password,
                    loader,
                    requestId,
                    tx,
                    parameters
            ).run()
        }
    }
}
