/*
 * Holds an RPC error's numeric code and message, defaulting to zero and empty.
 */
package com.o3.o3wallet.models

data class NeoRPCError(var code: Long = 0L, val message: String = "")
