/*
 * Asset record whose defaults give the Polkadot name, DOT symbol and 10 decimals.
 */
package com.o3.o3wallet.models

data class DotAsset(
        val balance: String = "",
        val decimals: Long = 10,
        val image_url: String = "",
        val name: String = "Polkadot",
        val symbol: String = "DOT"
)
