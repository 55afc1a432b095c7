/*
 * Broadcasts a signed, hex-encoded transaction and returns the node's reply, errors included.
 */
package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.methods.response.EthSendTransaction

suspend fun sendRawTransaction(hexValue: String): EthSendTransaction {
    return BSCPancakeBridgeUtils.web3j.ethSendRawTransaction(hexValue).send()
}
