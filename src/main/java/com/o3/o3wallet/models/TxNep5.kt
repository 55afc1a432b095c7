/*
 * Carries one token transfer with a single sender and receiver, amount kept as text.
 */
package com.o3.o3wallet.models

data class TxNep5(
    val txid: String = "",

    val asset_id: String = "",

    val from: String = "",

    val to: String = "",

    val amount: String = "0"

)
