/*
 * Maps an unspent output read through Gson, whose JSON keys n and txid become index and hash.
 */
package com.o3.o3wallet.models

import com.google.gson.annotations.SerializedName

/**
 * Both value and amount are doubles that default to zero.
 */
data class UtxoModel(
    @SerializedName("n") val index: Int = 0,
    @SerializedName("txid") val hash: String = "",
    @SerializedName("value") val value: Double = 0.0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("asset_id") val asset: String = ""
)
