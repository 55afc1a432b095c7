/*
 * Picks a gas limit for a swap sent from address to the aggregator router of the source asset's
 * chain. It uses the aggregator's estimate when that estimate succeeds.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAsset
import java.math.BigInteger

suspend fun swapGasLimit(fromAsset: SwapAsset, address: String, data: String, swapType: SwapUtils.SwapTypeEnum, amount: String) : BigInteger{
    // The !! throws if the source asset's chain has no router entry.
    val routerAddress = AggregatorUtils.routerAddresses[fromAsset.chain]!!
    return when (val gasLimitFetch = AggregatorUtils.estimateGasLimit(
        from = address,
        to = routerAddress,
        data = data,
        swapType = swapType,
        payAmount = amount,
        asset = fromAsset
    )){
        is O3Result.Success -> gasLimitFetch.data
        // Fixed gas limit when the estimate fails
        else -> BigInteger.valueOf(300000L)
    }
}
