/*
 * Describes one ONT transaction by hash, confirmation flag, type, time, block position, fee and
 * its list of transfers.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

/**
 * Fee defaults to the string 0.0, and status defaults to the status code of TxStatus.Success.
 */
data class ONTTxItem(
    val tx_hash: String = "",
    val confirm_flag: Int = 0,
    val tx_type: Long = 0L,
    val tx_time: Long = 0L,
    val block_height: Long = 0L,
    val fee: String = "0.0",
    val block_index: Long = 0L,
    val transfers: ArrayList<ONTTransfer> = ArrayList(),
    val status: Int = TxStatus.Success.status
)
