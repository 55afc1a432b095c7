package com.o3.o3wallet.api.repository

import com.o3.o3wallet.api.RetrofitClient
import okhttp3.RequestBody

// Marks transaction messages read: all of them without an id, a single one with an id
suspend fun MessageRepository.readTransactionMessage(id: Long?, putData: RequestBody) =
    if (id == null) {
        safeApiCall {
            // Both branches send the same putData body through safeApiCall; the id only chooses
            // which endpoint receives it.
            val response = RetrofitClient.service.updateTransactionMessages(putData)
            executeResponse(response, {})
        }
    } else {
        safeApiCall {
            val response = RetrofitClient.service.updateTransactionMessage(id, putData)
            executeResponse(response, {})
        }
    }
