/*
 * Token metadata plus balance; only balance and image_url are mutable after construction.
 */
package com.o3.o3wallet.models

data class EthToken(
    var balance: String = "0",
    val contract: String = "",
    val decimals: Long = 0,
    var image_url: String = "",
    val name: String = "",
    val symbol: String = "",
    val type: String = "",
    val is_risk: Boolean = false)
