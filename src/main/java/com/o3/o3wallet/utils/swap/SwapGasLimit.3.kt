package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAsset

import java.math.BigInteger

internal suspend fun ETHUniBridgeUtils.swapGasLimit(address: String, txToHash: String, data: String?, fromAsset: SwapAsset, amount: String): BigInteger {
    val ethRepository = EthRepository()

    // Only a native ETH swap attaches the amount as value; other assets send 0.
    val value = if (fromAsset.symbol.toLowerCase() == "eth")  amount else "0"

    // A null data throws here, before any estimate is requested.
    return when (val estimateGas = ethRepository.estimateGas(address, txToHash, data!!, value)) {
        is O3Result.Success -> {
            estimateGas.data as BigInteger
        }
        // fixed gas limit when the estimate is not available
        else -> {
            BigInteger.valueOf(300000)
        }
    }
}
