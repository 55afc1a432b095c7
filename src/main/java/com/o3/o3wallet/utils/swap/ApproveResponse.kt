/*
 * Broadcasts a signed, hex-encoded transaction and returns the node's response, which carries
 * either the transaction hash or an error.
 */
package com.o3.o3wallet.utils.swap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.response.EthSendTransaction

suspend fun approveResponse(web3: Web3j, hexValue: String) : EthSendTransaction{
    return withContext(Dispatchers.IO) {
        web3.ethSendRawTransaction(hexValue).send()
    }
}
