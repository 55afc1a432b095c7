package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAsset
import java.math.BigDecimal
import java.math.BigInteger

/**
 * A null data throws NullPointerException before any gas estimate is requested.
 */
suspend fun ETHUniBridgeUtils.swapCrossChainGasLimit(
    address: String,
    data: String?,
    fromAsset: SwapAsset,
    amount: String,
    assetFee: String
): BigInteger {
    val limit = EthRepository().estimateGas(
        address,
        ETHUniBridgeUtils.getBridgeAddress(),
        data!!,
        // Native ETH sends the amount together with the fee as the transaction value
        if (fromAsset.symbol.toLowerCase() == "eth") {
            // Example: amount "1.5" with fee "0.010" gives value "1.51"; a non-numeric string
            // throws NumberFormatException.
            BigDecimal(amount).add(BigDecimal(assetFee)).stripTrailingZeros().toPlainString()
        } else assetFee
    )
    // Fixed gas limit when the estimate fails
    return if (limit is O3Result.Success) {
        limit.data
    } else BigInteger.valueOf(300000L)
}
