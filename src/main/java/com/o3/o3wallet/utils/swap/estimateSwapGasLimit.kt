package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAsset
import java.math.BigDecimal
import java.math.BigInteger

suspend fun estimateSwapGasLimit(address: String, data: String?, fromAsset: SwapAsset, amount: String, assetFee: String): BigInteger {
    val ethRepository = EthRepository()
    val to = BSCPancakeBridgeUtils.routerAddress
    // When swapping native BNB, the sent value covers both the amount and the fee
    val value = if (fromAsset.symbol.toLowerCase() == "bnb") {
        // Example: amount 1.50 and fee 0.010 give 1.51. toPlainString keeps the result out of
        // exponent notation.
        val valueDec = BigDecimal(amount).plus(BigDecimal(assetFee)).stripTrailingZeros()
        valueDec.toPlainString()
    } else {
        assetFee
    }
    // A null data throws NullPointerException here, before any estimate is requested.
    val o3GasEstimate = ethRepository.estimateGas(address, to, data!!, value, ChainEnum.BSC.name)

    // Fall back to a fixed gas limit when the estimate fails
    return if (o3GasEstimate is O3Result.Success) {
        val result = o3GasEstimate.data
        result as BigInteger
    } else {
        BigInteger.valueOf(300000L)
    }
}
