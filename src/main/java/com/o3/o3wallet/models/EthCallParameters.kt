/*
 * Carries call or transaction fields; optional gas, price, value and nonce default to null.
 */
package com.o3.o3wallet.models

data class EthCallParameters (
        val from : String = "",
        val to : String = "",
        val gasPrice : String? = null,
        val gas : String? = null,
        val value : String? = null,
        val data : String = "",
        val nonce : String? = null
)
