/*
 * One transaction's block position, fees, value, inputs, outputs and token transfers, with nested
 * EthSpecific details.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

/**
 * Only token_transfers is nullable, so callers must handle both null and an empty list.
 */
data class EthTxDetail(
    val block_hash: String = "",
    val block_height: Long = 0,
    val block_time: Long = 0,
    val confirmations: Long = 0,
    val ethereum_specific: EthSpecific = EthSpecific(),
    val fees: String = "",
    val token_transfers: ArrayList<EthTxTokenTransfer>? = arrayListOf(),
    val txid: String = "",
    val value: String = "",
    val vin: ArrayList<EthVin> = arrayListOf(),
    val vout: ArrayList<EthVout> = arrayListOf())
