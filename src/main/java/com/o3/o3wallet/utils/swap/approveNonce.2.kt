package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.response.EthGetTransactionCount
import java.math.BigInteger

/**
 * The pending count includes unmined transactions, so consecutive sends get distinct nonces.
 */
internal suspend fun BSCPancakeBridgeUtils.approveNonce(address: String): BigInteger {
	return (web3j.ethGetTransactionCount(
		address,
		DefaultBlockParameterName.PENDING
	).send() as EthGetTransactionCount).transactionCount
}
