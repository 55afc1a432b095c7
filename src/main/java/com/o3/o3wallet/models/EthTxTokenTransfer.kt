/*
 * Holds one token transfer's parties, token name, symbol, decimals and value; every field defaults
 * to empty or zero.
 */
package com.o3.o3wallet.models

data class EthTxTokenTransfer(
    val type: String = "",
    val from: String = "",
    val to: String = "",
    val token: String = "",
    val name: String = "",
    val symbol: String = "",
    val decimals: Long = 0,
    val value: String = ""
)
