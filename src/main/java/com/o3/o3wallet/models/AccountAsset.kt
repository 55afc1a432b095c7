/*
 * Describes one asset held by an account; only value and type can change. Serializable lets it
 * travel in a Bundle or Intent.
 */
package com.o3.o3wallet.models

import java.io.Serializable

data class AccountAsset(
    val assetID: String,
    val name: String,
    var value: Double,
    val decimal: Int,
    var type: AssetType,
    val symbol: String
) : Serializable
