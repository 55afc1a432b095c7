/*
 * JSON-RPC reply envelope whose result is kept as an untyped Gson JsonElement.
 */
package com.o3.o3wallet.models

import com.google.gson.JsonElement

data class NodeResponse(var jsonrpc: String, var id:Int, var result: JsonElement)
