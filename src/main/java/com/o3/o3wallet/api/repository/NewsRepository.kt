/*
 * Loads a page of news items, returning the first page from a cached JSON list unless a refresh is
 * asked for, and otherwise fetching it from the service. A lastId of 1 or more asks for older
 * items and clears the cache key that executeResponse receives.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.NewItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.CacheStore
import java.io.IOException

class NewsRepository : BaseRepository() {

    internal class NewsItemTypeToken : TypeToken<ArrayList<NewItem>>() {}

    suspend fun getNews(lastId: Long, refresh: Boolean): O3Result<ArrayList<NewItem>> {

        var cacheKey = "app_news"
        var queryData: Map<String, String> = mapOf(
            "count" to "15"
        )
        // The cache is read only for a first page without refresh; a missing or unparsable entry
        // leaves newsItems null and falls through to the network.
        if (refresh.not() && lastId < 1) {
            val sharedPref =
                CacheStore.getInstance(BaseApplication.CONTEXT)
            val cachedJson = sharedPref.getString(cacheKey)
            val type = NewsItemTypeToken().type
            var newsItems: Any? = null
            try {
                newsItems = Gson().fromJson<MutableList<NewItem>>(
                    cachedJson,
                    type
                )
            } catch (e: Throwable) {
                // an unreadable cache falls through to the network request
            }
            val cachedResult =
                if (newsItems != null) O3Result.Success(newsItems as ArrayList<NewItem>) else O3Result.Error(
                    IOException("-1"), -1
                )
            if (cachedResult is O3Result.Success) {
                return cachedResult
            }
        }
        if (lastId >= 1) {
            // max_id sits one below lastId, so lastId 100 asks for items up to 99.
            queryData = queryData + ("max_id" to (lastId - 1).toString())
            cacheKey = ""
        }
        // Here max_id would be 0, so an empty page is returned without a request.
        if (lastId == 1L) {
            return O3Result.Success(ArrayList())
        }
        return safeApiCall {
            val response = RetrofitClient.service.getNeoNews(queryData)
            val result =
                ArrayList<NewItem>()
            return@safeApiCall executeResponse(response, result, cacheKey)
        }

    }
}
