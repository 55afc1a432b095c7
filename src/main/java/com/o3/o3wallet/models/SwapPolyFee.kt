/*
 * Holds a cross-chain fee record: source and destination chain ids, a hash and amount strings.
 */
package com.o3.o3wallet.models

data class SwapPolyFee(
    val SrcChainID: Int = 0,
    val Hash: String = "",
    val DstChainId: Int = 0,
    val UsdtAmount: String = "",
    val TokenAmount: String? = "",
    val TokenAmountWithPrecision: String = ""
)
