/*
 * Pairs an asset and a script hash with a value kept as a string.
 */
package com.o3.o3wallet.models

data class OutputModel(
    val asset: String,
    val scriptHash: String,
    val value: String
)
