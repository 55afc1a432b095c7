package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.DefaultBlockParameterName

/**
 * PENDING also counts queued transactions, so back-to-back swaps get distinct nonces.
 */
suspend fun ETHUniBridgeUtils.swapCrossChainNonce(address: String) =
    web3j.ethGetTransactionCount(
        address,
        DefaultBlockParameterName.PENDING
    ).send().transactionCount
