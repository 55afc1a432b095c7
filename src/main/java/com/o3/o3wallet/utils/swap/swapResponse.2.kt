package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.methods.response.EthSendTransaction

/**
 * Sends a signed hex transaction; check the reply for an error.
 */
internal suspend fun BSCPancakeBridgeUtils.swapResponse(hexValue: String): EthSendTransaction {
	return web3j.ethSendRawTransaction(hexValue).send()
}
