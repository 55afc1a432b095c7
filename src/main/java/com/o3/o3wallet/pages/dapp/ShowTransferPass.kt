/*
 * Opens the transfer password dialog for a prepared transaction and forwards the entered password,
 * together with the request's parameters and message, to onPasswordEntered.
 */
package com.o3.o3wallet.pages.dapp

import com.o3.o3wallet.components.DialogTransferPass
import com.o3.o3wallet.models.EthCallParameters
import com.o3.o3wallet.models.EthDappMessage
import org.web3j.crypto.RawTransaction

fun EthDappBrowserActivity.showTransferPass(transactionO: RawTransaction, ethDappCallParameters: ArrayList<EthCallParameters>, ethDappMessage: EthDappMessage) {
    DialogTransferPass.show(supportFragmentManager) { onPasswordEntered(transactionO, ethDappCallParameters, ethDappMessage, it) }
}
