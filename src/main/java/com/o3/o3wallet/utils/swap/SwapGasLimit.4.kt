package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAsset

import java.math.BigInteger

internal suspend fun HECOMdexBridgeUtils.swapGasLimit(
    address: String,
    txToHash: String,
    data: String?,
    fromAsset: SwapAsset,
    amount: String
): BigInteger {
    // A null data throws here. Value is sent only when the source symbol is "ht", compared
    // case-insensitively; otherwise "0".
    var response = EthRepository().estimateGas(
        address,
        txToHash,
        data!!,
        if (fromAsset.symbol.toLowerCase() == "ht") amount else "0",
        ChainEnum.HECO.name
    )
    if (response is O3Result.Success) {
        return response.data as BigInteger
    } else {
        // Any failed estimate falls back to a fixed 300000 gas limit instead of failing.
        return BigInteger.valueOf(300000L)
    }
}
