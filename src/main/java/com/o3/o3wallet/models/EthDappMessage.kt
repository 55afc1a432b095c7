/*
 * JSON-RPC request with default version and id; params accept any value.
 */
package com.o3.o3wallet.models

data class EthDappMessage(
        val jsonrpc : String = "2.0",
        val id : Long = 1,
        val method : String,
        var params : Any,
        var ID : String
)
