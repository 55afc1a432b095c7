/*
 * Starts sending the approved transaction once the user has typed a password, showing a loader
 * that sendDappTransaction dismisses or hands to its error handlers.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.web3j.crypto.RawTransaction

fun EthDappBrowserActivity.onPasswordEntered(rawTransaction: RawTransaction, ethDappCallParameters: ArrayList<EthCallParameters>, ethDappMessage: EthDappMessage, password: String) {
    // An empty password is ignored, so no loader appears and nothing is sent.
    password.takeIf { it != "" }?.let {
        val loader = DialogUtils.showLoader(supportFragmentManager, 2131886330, false)
        GlobalScope.launch { sendDappTransaction(rawTransaction, ethDappCallParameters, ethDappMessage, password, loader) }
    }
}
