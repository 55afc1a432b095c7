package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.methods.response.EthSendTransaction

/**
 * Broadcasts an already signed, hex-encoded transaction; the response carries either a hash or a
 * node error.
 */
internal suspend fun HECOMdexBridgeUtils.approveResponse(hexValue: String): EthSendTransaction {
    return web3j.ethSendRawTransaction(hexValue).send()
}
