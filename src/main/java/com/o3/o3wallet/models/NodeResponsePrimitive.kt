/*
 * Same JSON-RPC envelope, but result must be a single Gson JsonPrimitive.
 */
package com.o3.o3wallet.models

import com.google.gson.JsonPrimitive

data class NodeResponsePrimitive(var jsonrpc: String, var id:Int, var result: JsonPrimitive)
