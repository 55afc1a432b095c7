/*
 * Posts a caller-built RPC body to the root path of the base URL and decodes the reply as
 * DotRPCResponse.
 */
package com.o3.o3wallet.api.dot

import com.o3.o3wallet.models.DotRPCResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface DotService {

    companion object {
        const val MAIN_NET_RPC = "https://polkadot-mainnet.node.example"
    }

    @POST("/")
    suspend fun postRPC(@Body body: RequestBody): DotRPCResponse
}
