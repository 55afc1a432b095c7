package com.o3.o3wallet.utils.swap

import java.math.BigInteger

import org.web3j.protocol.core.methods.request.Transaction

/**
 * Node gas estimate for this approve call; unlike swapGasLimit, there is no fallback value.
 */
internal suspend fun HECOMdexBridgeUtils.approveGasLimit(address: String, assetHash: String, data: String): BigInteger {
    return web3j.ethEstimateGas(
        Transaction.createEthCallTransaction(
            address,
            assetHash,
            data
        )
    ).send().amountUsed
}
