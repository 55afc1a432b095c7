/*
 * Holds one transaction row; every field has a default, so a missing value becomes empty text,
 * zero or an empty list.
 */
package com.o3.o3wallet.models

/**
 * from and to are lists, so one row can carry several addresses on either side.
 */
data class TxListItem(
    val asset_id: String = "",
    val block_time: Long = 0,
    val from: ArrayList<String> = arrayListOf(),
    val id: Long = 0,
    val symbol: String = "",
    val to: ArrayList<String> = arrayListOf(),
    val token_id: String = "",
    val token_name: String = "",
    val txid: String = "",
    val value: String = "",
    val status: Int = 1,
    val net_fee: String = "0"
)
