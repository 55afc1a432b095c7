/*
 * Describes one token; all five fields are required, since none has a default.
 */
package com.o3.o3wallet.models

data class NEP5Token(
        val tokenHash: String,
        val name: String,
        val totalSupply: Double,
        val decimal: Int,
        val symbol: String
)
