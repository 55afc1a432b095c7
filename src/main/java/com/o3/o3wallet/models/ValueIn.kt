/*
 * Pairs a transactionID string with an integer valueOut; neither has a default.
 */
package com.o3.o3wallet.models

data class ValueIn(
    val transactionID: String,
    val valueOut: Int
)
