/*
 * Posts a caller-built RPC body to the root path of the base URL and decodes the reply as
 * BtcRPCResponse.
 */
package com.o3.o3wallet.api.btc

import com.o3.o3wallet.models.BtcRPCResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface BtcService {

    companion object {
        const val MAIN_NET_RPC = "https://btc-mainnet.node.example"
    }

    @POST("/")
    suspend fun postRPC(@Body body: RequestBody): BtcRPCResponse
}
