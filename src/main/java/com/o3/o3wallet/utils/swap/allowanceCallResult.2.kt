package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthCall

/**
 * Runs a read-only call on the pending state; nothing is signed or broadcast.
 */
internal suspend fun BSCPancakeBridgeUtils.allowanceCallResult(
	owner: String,
	assetHash: String,
	data: String
): EthCall {
	return web3j.ethCall(
		Transaction.createEthCallTransaction(owner, assetHash, data),
		DefaultBlockParameterName.PENDING
	).send()
}
