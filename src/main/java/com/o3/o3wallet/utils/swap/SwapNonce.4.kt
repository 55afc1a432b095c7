package com.o3.o3wallet.utils.swap

import java.math.BigInteger

import org.web3j.protocol.core.DefaultBlockParameterName

/**
 * Uses the pending block so a swap sent right after an approve gets the next nonce.
 */
internal suspend fun HECOMdexBridgeUtils.swapNonce(address: String): BigInteger {
    return web3j.ethGetTransactionCount(
        address,
        DefaultBlockParameterName.PENDING
    ).send().transactionCount
}
