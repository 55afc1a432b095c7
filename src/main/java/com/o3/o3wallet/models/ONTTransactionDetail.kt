/*
 * Holds one transaction's metadata as an immutable value, with its transfer details nested in
 * detail.
 */
package com.o3.o3wallet.models

/**
 * Every parameter has a default, and detail is non-null, defaulting to a new empty
 * ONTTransactionDetailTransfer.
 */
data class ONTTransactionDetail (
        val tx_hash: String = "",
        val tx_type: Int = 0,
        val tx_time: Long = 0,
        val block_height: Long = 0,
        val confirm_flag: Int = 0,
        val block_index: Long = 0,
        val fee: String = "",
        val description: String = "",
        val event_type: Int = 0x03,
        val detail: ONTTransactionDetailTransfer = ONTTransactionDetailTransfer()
)
