/*
 * Broadcasts an already signed raw transaction hex and returns the node's reply, which can hold an
 * error.
 */
package com.o3.o3wallet.utils.swap

import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.response.EthSendTransaction

suspend fun swapEthResponse(web3: Web3j, hexValue: String): EthSendTransaction {
    return web3.ethSendRawTransaction(hexValue).send()
}
