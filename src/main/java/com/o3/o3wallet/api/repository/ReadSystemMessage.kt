package com.o3.o3wallet.api.repository

import com.o3.o3wallet.api.RetrofitClient
import okhttp3.RequestBody

// Marks system messages read: all of them without an id, a single one with an id
suspend fun MessageRepository.readSystemMessage(id: Long?, putData: RequestBody) =
    if (id == null) {
        safeApiCall {
            // Both branches send the same putData body through safeApiCall; the id only chooses
            // which endpoint receives it.
            val response = RetrofitClient.service.putSystemMessages(putData)
            executeResponse(response, {})
        }
    } else {
        safeApiCall {
            val response = RetrofitClient.service.updateSystemMessage(id, putData)
            executeResponse(response, {})
        }
    }
