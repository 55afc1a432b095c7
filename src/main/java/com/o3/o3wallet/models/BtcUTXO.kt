/*
 * Holds one unspent Bitcoin output; every field has a default, and value is kept as a String.
 */
package com.o3.o3wallet.models

data class BtcUTXO(
        val txid: String = "",
        val vout: Long = 0,
        val value: String = "",
        val confirmations: Long = 0,
        val height: Long = 0,
        val path: String = "",
        val n: Long = 0
)
