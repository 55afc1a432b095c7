/*
 * Holds one JSON-RPC reply, carrying either a result or an error.
 */
package com.o3.o3wallet.models

data class DotRPCResponse(var jsonrpc: String, var id: Int, var result: Any? = null, val error: RPCError? = null)
