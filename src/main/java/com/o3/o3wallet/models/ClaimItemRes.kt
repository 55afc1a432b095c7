/*
 * One claim entry: transaction id, index, height range, and Double amounts for generated, fee and
 * unclaimed.
 */
package com.o3.o3wallet.models

data class ClaimItemRes(
        val txid: String = "",
        val n: Int = 0,
        val start_height: Long = 0,
        val end_height: Long = 0,
        val generated: Double = 0.0,
        val sys_fee: Double = 0.0,
        val unclaimed: Double = 0.0
)
