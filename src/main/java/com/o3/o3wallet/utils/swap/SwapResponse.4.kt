package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.methods.response.EthSendTransaction

/**
 * Broadcasts the signed hex transaction; check the response for an error before reading the hash.
 */
internal suspend fun HECOMdexBridgeUtils.swapResponse(hexValue: String): EthSendTransaction {
    return web3j.ethSendRawTransaction(hexValue).send()
}
