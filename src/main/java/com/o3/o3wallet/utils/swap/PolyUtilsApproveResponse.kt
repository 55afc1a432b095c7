/*
 * Broadcasts a signed, hex-encoded raw transaction and returns the node's send response.
 */
package com.o3.o3wallet.utils.swap

import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.response.EthSendTransaction

suspend fun PolyUtils.approveResponse (
    web3: Web3j,
    hexValue: String
): EthSendTransaction {

    return web3.ethSendRawTransaction(hexValue).send()

}
