/*
 * Wraps a JSON-RPC reply whose result is untyped and whose result and error may both be null.
 */
package com.o3.o3wallet.models

data class BtcRPCResponse(var jsonrpc: String,
                          var id:Int,
                          var result: Any? = null,
                          val error: RPCError? = null)
