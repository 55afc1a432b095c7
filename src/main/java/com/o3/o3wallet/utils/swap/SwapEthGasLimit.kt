/*
 * Estimates the gas limit for a swap call from the user's address to the given contract with the
 * encoded data. The asset's chain picks the estimate: BSC or HECO, and every other chain name is
 * estimated on ETH. The branches differ only in the value sent with the call. A failed estimate
 * returns 300000 instead of throwing, so callers always get a number.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAsset
import java.math.BigDecimal
import java.math.BigInteger

suspend fun swapEthGasLimit(fromAsset: SwapAsset,
                    address: String,
                    fromContract: String,
                    data: String,
                    assetFee: String,
                    isO3Wrapper: Boolean,
                    amount: String): BigInteger {
    when (fromAsset.chain) {
        ChainEnum.BSC.name -> {
            // Through the O3 wrapper no value is attached; otherwise the asset fee string is sent
            // unchanged.
            return when (val response = EthRepository().estimateGas(from = address, to = fromContract, data = data, transValue = if (isO3Wrapper) "0" else assetFee, chainType = ChainEnum.BSC.name)) {
                is O3Result.Success -> response.data as BigInteger
                else -> BigInteger.valueOf(300000)
            }
        }
        ChainEnum.HECO.name -> {
            return when (val response = EthRepository().estimateGas(from = address, to = fromContract, data = data, transValue = if (isO3Wrapper) "0" else assetFee, chainType = ChainEnum.HECO.name)) {
                is O3Result.Success -> response.data as BigInteger
                else -> BigInteger.valueOf(300000)
            }
        }
        else -> {
            // Only the non-BSC/HECO branch can add the swap amount to the value, and only when the
            // asset address equals the fixed address below. Example: fee "0.01" and amount "1.5"
            // give "1.51".
            val sendValue = if (isO3Wrapper) {
                "0"
            } else if (fromAsset.address.equals("0x0000000000000000000000000000000000000000", ignoreCase = true)) {
                // toPlainString after stripTrailingZeros keeps the result in plain notation, e.g.
                // "10" instead of "1E+1". Both strings must parse as BigDecimal or this throws
                // NumberFormatException.
                BigDecimal(assetFee).add(BigDecimal(amount)).stripTrailingZeros().toPlainString()
            } else assetFee
            // A success whose data is not a BigInteger throws ClassCastException here rather than
            // falling back.
            return when (val response = EthRepository().estimateGas(from = address, to = fromContract, data = data, transValue = sendValue, chainType = ChainEnum.ETH.name)) {
                is O3Result.Success -> response.data as BigInteger
                else -> BigInteger.valueOf(300000)
            }
        }
    }
}
