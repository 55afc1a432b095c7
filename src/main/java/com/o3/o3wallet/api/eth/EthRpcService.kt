/*
 * Posts raw JSON-RPC bodies to the node root. call parses one response object, and callBatch
 * parses a JSON array of them.
 */
package com.o3.o3wallet.api.eth

import com.o3.o3wallet.models.EthRPCResponse
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface EthRpcService {
    @POST("/")
    suspend fun call(@Body body: RequestBody): EthRPCResponse

    @POST("/")
    suspend fun callBatch(@Body body: RequestBody): ArrayList<EthRPCResponse>
}
