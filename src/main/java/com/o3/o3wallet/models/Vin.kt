/*
 * Holds one transaction input record, with its value kept as text defaulting to "0".
 */
package com.o3.o3wallet.models

data class Vin(
    val address: String = "",
    val asset_id: String = "",
    val n: Int = 0,
    val txid: String = "",
    val value: String = "0"
)
