package com.o3.o3wallet.utils.swap

import java.math.BigInteger
import org.web3j.protocol.core.DefaultBlockParameterName

suspend fun HECOMdexBridgeUtils.swapCrossChainNonce(address: String): BigInteger? {
    val web3j = web3j
    // PENDING also counts queued transactions, so back-to-back sends get distinct nonces.
    val ethGetTransactionCount = web3j.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING).send()
    return ethGetTransactionCount.transactionCount
}
