/*
 * Opens the transfer password dialog and passes whatever password it returns to a PasswordPrompt
 * for this transaction.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.components.DialogTransferPass
import org.web3j.crypto.RawTransaction

internal class ConfirmTransferPass(
        private val activity: HecoDappBrowserActivity,
        private val tx: RawTransaction,
        private val requestId: String,
        private val parameters: ArrayList<Any>

) {
    fun run() {
        // Each submitted password gets a fresh PasswordPrompt with the same arguments.
        DialogTransferPass.show(
                activity.supportFragmentManager
        ) { password -> PasswordPrompt(activity, tx, requestId, parameters).invoke(password) }
    }
}
