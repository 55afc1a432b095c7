/*
 * One asset's balance, name, type and contract hash; balance is a string defaulting to "0.0", and
 * only decimals is mutable.
 */
package com.o3.o3wallet.models

data class ONTAssetItem(
        val balance: String = "0.0",
        val asset_name: String = "",
        val asset_type: String = "",
        val contract_hash: String = "",
        var decimals: Int = 0)
