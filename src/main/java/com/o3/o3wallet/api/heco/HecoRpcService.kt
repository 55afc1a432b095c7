/*
 * Same shape as the Ethereum service. call returns one EthRPCResponse, and callBatch expects a
 * JSON array reply for a batched body.
 */
package com.o3.o3wallet.api.heco

import com.o3.o3wallet.models.EthRPCResponse
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface HecoRpcService {
    @POST("/")
    suspend fun call(@Body body: RequestBody): EthRPCResponse

    @POST("/")
    suspend fun callBatch(@Body body: RequestBody): ArrayList<EthRPCResponse>
}
