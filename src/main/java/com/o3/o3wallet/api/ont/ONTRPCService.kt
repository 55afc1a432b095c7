/*
 * Posts a caller-built request body to the node root and decodes an ONTRPCResponse.
 */
package com.o3.o3wallet.api.ont

import com.o3.o3wallet.models.ONTRPCResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ONTRPCService {

    @POST("/")
    suspend fun sendRpc(@Body body: RequestBody): ONTRPCResponse
}
