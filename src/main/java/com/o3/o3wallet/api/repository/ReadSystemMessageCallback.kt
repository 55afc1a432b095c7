/*
 * Fetches system messages in the user's language through executeResponse, and defines an empty
 * callback used when marking a message read.
 */
package com.o3.o3wallet.api.repository

import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.models.Msg
import com.o3.o3wallet.utils.LocaleUtils

/**
 * Uses the same empty-list default and 600 as fetchTransactionMessages; only the endpoint differs.
 */
internal suspend fun BaseRepository.fetchSystemMessages(queryData: Map<String, Any>, cacheKey: String) =
    executeResponse(
        RetrofitClient.service.getSystemMessages(
            queryData,
            LocaleUtils.getLanguageCode()
        ), ArrayList<Msg>(), cacheKey, 10 * 60
    )

// No-op callback passed when marking a system message as read.
internal val readSystemMessageCallback: () -> Unit = {}
