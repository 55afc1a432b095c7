package com.o3.o3wallet.utils.swap

import java.math.BigInteger

import org.web3j.protocol.core.methods.request.Transaction

/**
 * Gas estimate for the given call data; send() blocks until the node replies.
 */
internal fun ETHUniBridgeUtils.approveGasLimit(address: String, assetHash: String, data: String): BigInteger {
    return web3j
            .ethEstimateGas(Transaction.createEthCallTransaction(address, assetHash, data))
            .send()
            .amountUsed
}
