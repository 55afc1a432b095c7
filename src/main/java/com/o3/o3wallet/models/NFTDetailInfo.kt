/*
 * Pairs an AssetInfo with a Nep5Info, each defaulting to an empty instance rather than null.
 */
package com.o3.o3wallet.models

data class NFTDetailInfo(
    val nft: AssetInfo = AssetInfo(),
    val nft_reg_info: Nep5Info = Nep5Info()
)
