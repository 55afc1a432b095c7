package com.o3.o3wallet.models

/**
 * A NEO asset (global or NEP-5) with the address's balance.
 */
data class AssetItem(
    val asset_id: String = "",
    val balance: String = "0",
    val symbol: String = "",
    val name: String = "",
    val type: String = "",
    val decimals: Int = 0,
    val image_url: String = "",
    val is_risk: Boolean = false
)
