/*
 * Carries the same fields as BtcTxDetail for list rows, but value and fees default to empty
 * strings instead of "0".
 */
package com.o3.o3wallet.models

import java.util.ArrayList

/**
 * Equality and hashCode cover all eight properties, list contents included.
 */
data class BtcTxListItem(
        val txid: String = "",
        val from: ArrayList<String> = arrayListOf(),
        val to: ArrayList<String> = arrayListOf(),
        val value:String = "",
        val block_height: Long = 0,
        val block_time: Long = 0,
        val confirmations: Long = 0,
        val fees:String = ""
)
