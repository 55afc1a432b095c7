/*
 * Estimates the gas limit of a swap transaction through EthRepository. The chain comes from
 * fromAsset.chain: BSC and HECO are passed by name, and any other chain is estimated as ETH. The
 * value sent is "0" when isO3Wrapper is true, and assetFee otherwise.
 */
package com.o3.o3wallet.utils.swap

import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAsset

import java.math.BigDecimal
import java.math.BigInteger

suspend fun PolyUtils.networkFeeGasLimit (

    fromAsset: SwapAsset,
    address: String,
    fromContract: String,
    data: String,
    isO3Wrapper: Boolean,
    assetFee: String,
    amount: String
): O3Result<BigInteger> {

    // The names must match the enum names exactly, so a value in a different case falls to the ETH
    // branch.
    if (fromAsset.chain == ChainEnum.BSC.name) {
        return EthRepository().estimateGas(
            address,
            fromContract,
            data,
            if (!isO3Wrapper) assetFee else "0",
            ChainEnum.BSC.name
        )
    } else if (fromAsset.chain == ChainEnum.HECO.name) {
        return EthRepository().estimateGas(
            address,
            fromContract,
            data,
            if (!isO3Wrapper) assetFee else "0",
            ChainEnum.HECO.name
        )

    } else {
        // Only this branch adds amount to assetFee, and only for the literal address ignoring
        // case. For example, "0.1" plus "0.9" gives "1" after stripTrailingZeros. Non-numeric
        // strings make BigDecimal throw.
        return EthRepository().estimateGas(
            address,
            fromContract,
            data,

            // a native-coin transfer also carries the amount itself as value
            if (!isO3Wrapper) { if (fromAsset.address.equals("0x0000000000000000000000000000000000000000", ignoreCase = true)) { BigDecimal(assetFee).add(BigDecimal(amount)).stripTrailingZeros().toPlainString() } else { assetFee } } else { "0" },

            ChainEnum.ETH.name
        )
    }


}
