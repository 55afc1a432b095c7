/*
 * Holds a transaction receipt's block, gas, status and hash as nullable strings.
 */
package com.o3.o3wallet.models

data class TransactionReceipt(
    val blockNumber: String? = null,
    val gasUsed: String? = null,
    val status: String? = null,
    val transactionHash: String? = null
)
