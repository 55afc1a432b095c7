/*
 * Holds one output record; used_in_tx and the other strings default to empty.
 */
package com.o3.o3wallet.models

data class Vout(
    val address: String = "",
    val asset_id: String = "",
    val n: Int = 0,
    val value: String = "0",
    val used_in_tx: String = ""

)
