/*
 * Submits a signed, hex-encoded swap transaction and returns the node's reply, which holds the
 * transaction hash or an error.
 */
package com.o3.o3wallet.utils.swap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.response.EthSendTransaction

suspend fun swapResponse(web3: Web3j, hexValue: String) : EthSendTransaction{
    return withContext(Dispatchers.IO) {
        web3.ethSendRawTransaction(hexValue).send()
    }
}
