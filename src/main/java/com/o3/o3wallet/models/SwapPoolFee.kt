/*
 * Holds a pool fee result: a status code, a message and a Long fee that has a preset default.
 */
package com.o3.o3wallet.models

data class SwapPoolFee (
        val code: Int = 200,
        val msg: String = "",
        val fee: Long = 1000000000000000L
)
