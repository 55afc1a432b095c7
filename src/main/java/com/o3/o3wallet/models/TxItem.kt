/*
 * Models one transaction record whose fields all have defaults, so an empty instance can be built
 * and then filled in. Inputs, outputs, token transfers and NFT details sit together in the same
 * record.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

/**
 * vin, vout and nep5 are nullable even though they default to empty lists, so code that reads them
 * must still check for null.
 */
data class TxItem(
    var asset_id: String = "",
    var symbol: String = "",
    var status: Boolean = true,
    var value: String = "0",
    var block_time: Long = 0,
    var id: Long = 0,
    var net_fee: String = "0",
    var size: Long = 262,
    var sys_fee: String = "0",
    val block_index: Long = 0,
    var txid: String = "",
    var type: String = "ContractTransaction",
    var amount: String = "0",
    val vin: ArrayList<Vin>? = ArrayList(),
    val vout: ArrayList<Vout>? = ArrayList(),
    val nep5: ArrayList<TxNep5>? = ArrayList(),
    val nft_info: NFTInfo = NFTInfo(),
    val token_id: String = "",
    val from: String = "",
    val to: String = "",
    val balance: String = "0",
    val token_name: String = "")
