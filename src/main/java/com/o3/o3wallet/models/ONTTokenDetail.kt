/*
 * Holds one token contract's descriptive and statistical fields as an immutable value; amounts
 * such as ont_sum and token_sum are strings, while counts and times are longs.
 */
package com.o3.o3wallet.models

/**
 * Every parameter has a default, so ONTTokenDetail() needs no arguments, and decimals starts at 8
 * rather than 0.
 */
data class ONTTokenDetail (
    val contract_hash: String = "",
    val name: String = "",
    val abi: String = "",
    val code: String = "",
    val source_code: String = "",
    val create_time: Long = 0,
    val update_time: Long = 0,
    val contact_info: String = "",
    val logo: String = "",
    val description: String = "",
    val creator: String = "",
    val ont_sum: String = "",
    val ong_sum: String = "",
    val address_count: Long = 0,
    val tx_count: Long = 0,
    val token_sum: String = "",
    val category: String = "",
    val type: String = "",
    val total_supply: Long = 0,
    val symbol: String = "",
    val decimals: Int = 8,
    val vm_category: String = ""
)
