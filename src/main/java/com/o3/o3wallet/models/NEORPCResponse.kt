/*
 * Holds an RPC reply; result is untyped, and result and error default to null.
 */
package com.o3.o3wallet.models

data class NEORPCResponse(var jsonrpc: String,
                          var id: Int,
                          var result: Any? = null,
                          val error: RPCError? = null)
