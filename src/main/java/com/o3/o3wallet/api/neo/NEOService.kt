/*
 * Posts a caller-built RPC body to the root path of the base URL and decodes the reply as
 * NEORPCResponse.
 */
package com.o3.o3wallet.api.neo

import com.o3.o3wallet.models.NEORPCResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface NEOService {

    companion object {
        const val MAIN_NET_RPC = "https://neo2-mainnet.node.example"
    }

    @POST("/")
    suspend fun postRPC(@Body body: RequestBody): NEORPCResponse
}
