/*
 * Holds one aggregator's swap quote: a token path and its amounts, stored as strings.
 */
package com.o3.o3wallet.models

data class SwapAggregatorQuote(
    val aggregator: String = "",
    val path: ArrayList<String> = arrayListOf(),
    val amounts: ArrayList<String> = arrayListOf()
)
