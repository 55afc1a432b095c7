/*
 * Retrofit interface that posts a raw JSON-RPC body to the node's root path.
 */
package com.o3.o3wallet.api.dot

import com.o3.o3wallet.models.DotRPCResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface DotRpcService {
    @POST("/")
    suspend fun call(@Body body: RequestBody): DotRPCResponse
}
