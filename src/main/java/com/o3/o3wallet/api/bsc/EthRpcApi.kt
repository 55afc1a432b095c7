/*
 * Retrofit calls that POST a prebuilt JSON-RPC body to the endpoint root; callBatch expects a JSON
 * array of responses for batched requests.
 */
package com.o3.o3wallet.api.bsc

import com.o3.o3wallet.models.EthRPCResponse
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface EthRpcApi {
    @POST("/")
    suspend fun call(@Body body: RequestBody): EthRPCResponse

    @POST("/")
    suspend fun callBatch(@Body body: RequestBody): ArrayList<EthRPCResponse>
}
