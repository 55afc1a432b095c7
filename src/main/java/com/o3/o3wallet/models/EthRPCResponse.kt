/*
 * JSON-RPC reply where result and error are both optional, defaulting to null.
 */
package com.o3.o3wallet.models

data class EthRPCResponse(
    var jsonrpc : String,
    var id : Int,
    var result : Any? = null,
    val error : RPCError? = null
)
