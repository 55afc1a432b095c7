package com.o3.o3wallet.utils.swap

import org.web3j.protocol.core.DefaultBlockParameterName

/**
 * PENDING also counts queued transactions, so back-to-back swaps get distinct nonces.
 */
suspend fun swapCrossChainNonce(address: String) =
    ETHUniBridgeUtils.getWeb3j().ethGetTransactionCount(
        address,
        DefaultBlockParameterName.PENDING
    ).send().transactionCount
