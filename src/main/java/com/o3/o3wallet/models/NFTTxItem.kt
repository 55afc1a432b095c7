/*
 * One NFT transfer record. status defaults to TxStatus.Success's code 1, and balance and net_fee
 * are strings that default to 0.
 */
package com.o3.o3wallet.models

data class NFTTxItem(
    val asset_id: String = "",
    val balance: String = "0",
    val block_time: Long = 0,
    val from: String = "",
    val id: Long = 0,
    val symbol: String = "",
    val to: String = "",
    val token_id: String = "",
    val token_name: String = "",
    val txid: String = "",
    val status: Int = TxStatus.Success.status,
    val net_fee: String = "0"
)
