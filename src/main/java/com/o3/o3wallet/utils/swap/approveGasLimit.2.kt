package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthEstimateGas
import java.math.BigInteger

/**
 * Estimates gas for calling assetHash with data from address, without sending it.
 */
internal suspend fun BSCPancakeBridgeUtils.approveGasLimit(
	address: String,
	assetHash: String,
	data: String
): BigInteger {
	return (web3j.ethEstimateGas(
		Transaction.createEthCallTransaction(address, assetHash, data)
	).send() as EthEstimateGas).amountUsed
}
