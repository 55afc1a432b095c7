/*
 * Holds a mutable jsonrpc string, numeric id and boolean result, none defaulted.
 */
package com.o3.o3wallet.models

data class SendRawTransactionResponse(
        var jsonrpc: String,
        var id: Int,
        var result: Boolean
)
