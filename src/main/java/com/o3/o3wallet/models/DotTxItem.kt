/*
 * Holds one transaction record, with amounts, fees and weight kept as strings.
 */
package com.o3.o3wallet.models

/**
 * Built with no arguments, block_index is -1, other numbers are 0, success is true and status is
 * 1.
 */
data class DotTxItem(
        val address: String = "",
        val block_index: Long = -1,
        val block_time: Long = 0,
        val call: String = "",
        val destination: String = "",
        val extrinsic_hash: String = "",
        val extrinsic_index: Long = 0,
        val id: Long = 0,
        val module: String = "",
        val nonce: Long = 0,
        val partial_fee: String = "",
        val pays_fee: String = "",
        val success: Boolean = true,
        val tip: String = "",
        val value: String = "",
        val weight: String = "",
        val status: Int = 1
)
