/*
 * Posts a caller-built JSON-RPC body to the root path of a base URL, such as either constant
 * below, and decodes the reply as EthRPCResponse.
 */
package com.o3.o3wallet.api.bsc

import com.o3.o3wallet.models.EthRPCResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface BscService {

    companion object {
        const val MAIN_NET_RPC = "https://bsc-dataseed1.binance.org"
        const val TEST_NET_RPC = "https://data-seed-prebsc-1-s1.binance.org:8545"
    }

    @POST("/")
    suspend fun postRPC(@Body body: RequestBody): EthRPCResponse
}
