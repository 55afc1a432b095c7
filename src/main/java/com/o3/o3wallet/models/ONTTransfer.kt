/*
 * Holds one ONT transfer's amount, from and to addresses, asset and contract hash as strings, each
 * empty by default.
 */
package com.o3.o3wallet.models

data class ONTTransfer(
    val amount: String = "",
    val from_address: String = "",
    val to_address: String = "",
    val asset_name: String = "",
    val contract_hash: String = "",
    val description: String = ""
)
