/*
 * Broadcasts a signed hex-encoded transaction, returning the node's reply with the hash or an
 * error.
 */
package com.o3.o3wallet.utils.swap

import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.response.EthSendTransaction

internal suspend fun swapCrossChainResponse(web3: Web3j, hexValue: String): EthSendTransaction {
    return web3.ethSendRawTransaction(hexValue).send();
}
