package com.o3.o3wallet.utils.swap

import java.math.BigInteger

import org.web3j.protocol.core.DefaultBlockParameterName

/**
 * Pending count includes unmined transactions, so their nonces are not reused.
 */
internal fun ETHUniBridgeUtils.swapNonce(address: String): BigInteger {
    return ETHUniBridgeUtils
            .web3j
            .ethGetTransactionCount(address, DefaultBlockParameterName.PENDING)
            .send()
            .transactionCount
}
