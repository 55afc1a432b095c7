/*
 * A single Retrofit call that posts a JSON-RPC body to the node root, parsed as BtcRPCResponse.
 */
package com.o3.o3wallet.api.btc

import com.o3.o3wallet.models.BtcRPCResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface BtcRpcApi {
    @POST("/")
    suspend fun call(@Body body: RequestBody): BtcRPCResponse
}
