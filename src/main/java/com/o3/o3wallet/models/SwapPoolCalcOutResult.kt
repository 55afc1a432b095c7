/*
 * Holds a swap output calculation result, defaulting to code 200, an empty message and an
 * amount_out of "0".
 */
package com.o3.o3wallet.models

data class SwapPoolCalcOutResult (
        val code: Int = 200,
        val msg: String = "",
        val amount_out: String = "0"
)
