/*
 * Posts a caller-built request body to the server root and decodes the reply as a NEORPCResponse.
 */
package com.o3.o3wallet.api.neo

import com.o3.o3wallet.models.NEORPCResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * NEO RPC service api
 */
interface NEORPCService {

    @POST("/")
    suspend fun sendRpc(@Body body: RequestBody): NEORPCResponse
}
