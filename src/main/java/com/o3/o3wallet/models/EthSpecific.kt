package com.o3.o3wallet.models

// ETH SPECIFIC
data class EthSpecific(
    val data: String = "",
    val gas_limit: Long = 0,
    val gas_price: String = "",
    val gas_used: Long = 0,
    val nonce: Long = 0,
    val status: Int = 0)
