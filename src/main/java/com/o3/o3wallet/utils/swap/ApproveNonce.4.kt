package com.o3.o3wallet.utils.swap

import java.math.BigInteger

import org.web3j.protocol.core.DefaultBlockParameterName

/**
 * Uses the pending block so queued, unmined transactions count and their nonces are not reused.
 */
internal suspend fun HECOMdexBridgeUtils.approveNonce(address: String): BigInteger {
    return web3j.ethGetTransactionCount(
        address,
        DefaultBlockParameterName.PENDING
    ).send().transactionCount
}
