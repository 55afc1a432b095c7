/*
 * Posts a caller-built JSON-RPC body to the root path of either base URL and decodes the reply as
 * EthRPCResponse, the type BscService and EthService also use.
 */
package com.o3.o3wallet.api.heco

import com.o3.o3wallet.models.EthRPCResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface HecoService {

    companion object {
        const val MAIN_NET_RPC = "https://http-mainnet.hecochain.com"
        const val TEST_NET_RPC = "https://http-testnet.hecochain.com"
    }

    @POST("/")
    suspend fun postRPC(@Body body: RequestBody): EthRPCResponse
}
