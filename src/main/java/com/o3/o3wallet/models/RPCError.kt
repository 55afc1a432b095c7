/*
 * Holds an RPC error's code and message; only the code can be reassigned.
 */
package com.o3.o3wallet.models

data class RPCError (
    var code: Long = 0L,
    val message: String = ""
)
