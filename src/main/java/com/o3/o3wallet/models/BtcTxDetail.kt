/*
 * Describes one transaction's senders, receivers, amount, block position, confirmations and fees,
 * keeping amounts as strings.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

/**
 * Each construction that omits from or to gets its own new empty list.
 */
data class BtcTxDetail(
        val txid: String = "",
        val from: ArrayList<String> = arrayListOf(),
        val to: ArrayList<String> = arrayListOf(),
        val value:String = "0",
        val block_height: Long = 0,
        val block_time: Long = 0,
        val confirmations: Long = 0,
        val fees:String = "0"
)
