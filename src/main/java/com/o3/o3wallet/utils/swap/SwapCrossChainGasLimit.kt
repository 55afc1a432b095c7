/*
 * Estimates the gas limit for a cross-chain swap call to the router on the source asset's chain,
 * using a fixed limit when estimation fails.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAsset
import java.math.BigInteger

internal suspend fun swapCrossChainGasLimit(
    fromAsset: SwapAsset,
    address: String,
    data: String?,
    swapType: SwapUtils.SwapTypeEnum,
    amount: String,
    assetFee: String): BigInteger {

    // The !! here and on data throw when the chain has no router or data is null.
    val routerAddress = AggregatorUtils.routerAddresses[fromAsset.chain]!!
    val gasLimitResponse = AggregatorUtils.estimateGasLimit(
        fromAsset,
        address,
        routerAddress,
        data!!,
        swapType,
        amount,
        assetFee
    )
    return when (gasLimitResponse) {
        is O3Result.Success -> gasLimitResponse.data as BigInteger
        // Fall back to a fixed gas limit when estimation fails
        else -> BigInteger("300000")
    }
}
