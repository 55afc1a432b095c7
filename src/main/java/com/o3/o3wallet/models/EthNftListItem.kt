/*
 * Describes one NFT list entry; every field is nullable, defaulting to an empty string except
 * o3_burned, which defaults to null.
 */
package com.o3.o3wallet.models

data class EthNftListItem(
    val contract: String? = "",
    val name: String? = "",
    val symbol: String? = "",
    val schema_name: String? = "",
    val desc: String? = "",
    val image_url: String? = "",
    val balance : String? = "",
    val token_id: String? = "",
    val img_suffix : String? = "",
    val o3_burned : String? = null
)
