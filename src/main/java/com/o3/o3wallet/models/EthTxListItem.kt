package com.o3.o3wallet.models

import java.util.ArrayList

/**
 * Only txid is required and every other field has a default, so an item can be built from a txid
 * alone. token_transfers defaults to an empty transfer, not null.
 */
data class EthTxListItem(
    // unique id for transaction
    val txid: String,
    val from: ArrayList<String> = arrayListOf(),
    val to: ArrayList<String> = arrayListOf(),
    // value of the transfer
    val value: String = "0",
    val block_height: Long = 0,
    val block_time: Long = 0,
    // how many confirmations on block
    val confirmations: Long = 0,
    // fees for transaction
    val fees: String = "0",
    val token_transfers: EthTxTokenTransfer? = EthTxTokenTransfer(),
    val status: Int = 1,
    val gas_limit: Long = 0,
    val gas_used: Long = 0,
    val gas_price: String = "",
    val nonce: Long = 0,
    val data: String? = null
)
