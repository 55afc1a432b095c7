/*
 * Holds a reply whose result is an untyped Any?, so callers must cast it; jsonrpc, id and result
 * are mutable.
 */
package com.o3.o3wallet.models

data class ONTRPCResponse(
        var jsonrpc:String = "",
        var id:Int = 0,
        var result:Any? = null,
        val error:Int? = 0,
        val desc:String = ""
)
