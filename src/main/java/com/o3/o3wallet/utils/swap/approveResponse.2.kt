package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.methods.response.EthSendTransaction

/**
 * Broadcasts an already signed hex transaction; the reply may hold an error.
 */
internal suspend fun BSCPancakeBridgeUtils.approveResponse(hexValue: String): EthSendTransaction {
	return web3j.ethSendRawTransaction(hexValue).send()
}
