/*
 * Posts caller-built JSON-RPC bodies and decodes replies as EthRPCResponse. Both methods share one
 * absolute path, so only the base URL passed to getService picks the network.
 */
package com.o3.o3wallet.api.eth

import com.o3.o3wallet.models.EthRPCResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface EthService {

    companion object {
        const val MAIN_NET_RPC = "https://mainnet.infura.io"
        const val TEST_NET_RPC = "https://ropsten.infura.io"
    }

    @POST("/v3/YOUR_INFURA_PROJECT_ID")
    suspend fun postRPC(@Body body: RequestBody): EthRPCResponse

    @POST("/v3/YOUR_INFURA_PROJECT_ID")
    suspend fun postTestRPC(@Body body: RequestBody): EthRPCResponse
}
