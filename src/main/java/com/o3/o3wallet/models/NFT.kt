package com.o3.o3wallet.models

import java.io.Serializable

/**
 * A NEP-5 NFT asset, or one token of it when token_id and info are set.
 */
data class NFT(
    val id: Long = 0,
    val asset_id: String = "",
    val token_id: String = "",
    val name: String = "",
    val symbol: String = "",
    val description: String = "",
    val image_url: String = "",
    val balance: String = "0",
    val decimals: Int = 0,
    val info: NFTInfo? = null
) : Serializable
