/*
 * Envelope for a dapp command; only data can be reassigned, and network may be null.
 */
package com.o3.o3wallet.models

data class DappMessage (
    val platform: String,
    val blockchain: String,
    val messageId: String,
    val version: String,
    val command: String,
    val network: String?,
    var data: Any
    )
