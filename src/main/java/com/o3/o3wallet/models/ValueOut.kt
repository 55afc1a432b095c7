/*
 * Describes one output: its number n, asset, recipient address, and value as text.
 */
package com.o3.o3wallet.models

data class ValueOut(
    val n: Int,
    val asset: String,
    val value: String,
    val address: String
)
