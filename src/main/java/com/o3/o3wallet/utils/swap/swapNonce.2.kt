package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.response.EthGetTransactionCount
import java.math.BigInteger

/**
 * Uses the pending count so queued, unmined transactions' nonces are not reused.
 */
internal suspend fun BSCPancakeBridgeUtils.swapNonce(address: String): BigInteger {
	return (web3j.ethGetTransactionCount(
		address,
		DefaultBlockParameterName.PENDING
	).send() as EthGetTransactionCount).transactionCount
}
