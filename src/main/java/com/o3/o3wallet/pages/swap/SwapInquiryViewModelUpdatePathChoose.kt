/*
 * Builds a Poly fee request from the source chain id, an asset hash and the end asset's chain id,
 * then awaits the repository result.
 */
package com.o3.o3wallet.pages.swap

import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.swap.PolyUtils
import com.o3.o3wallet.utils.swap.SwapUtils

suspend fun SwapInquiryViewModel.fetchPolyFee(swapType: SwapUtils.SwapTypeEnum): O3Result<String> {
    // chainName must name a ChainIdEnum constant, or valueOf throws.
    val from_chain_id = PolyUtils.ChainIdEnum.valueOf(chainName).chainId
    // Only SwapO3Enum sends the start asset's address; other swap types send a fixed constant, and
    // both get a hex prefix.
    val from_asset_hash = when (swapType) {
        SwapUtils.SwapTypeEnum.SwapO3Enum -> startAsset.get()!!.address
        else -> "0x0000000000000000000000000000000000000000"
    }.let { CommonUtils.addHexPrefix(it) }
    // The end asset's chain string must also match a ChainIdEnum constant name.
    val to_chain_id = PolyUtils.ChainIdEnum.valueOf(endAsset.get()!!.chain).chainId
    return swapRepository.getPolyFee(from_chain_id, from_asset_hash, to_chain_id)
}
