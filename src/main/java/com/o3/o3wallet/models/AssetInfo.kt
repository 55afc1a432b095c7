/*
 * Describes an asset by name, type, symbol, decimals and admin, with a nested Nep5Info that
 * defaults to an empty instance instead of null.
 */
package com.o3.o3wallet.models

data class AssetInfo(
    val name: String = "",
    val type: String = "",
    val symbol: String = "",
    val decimals: Int = 0,
    val admin: String = "",
    val nep5_info: Nep5Info = Nep5Info()
)
