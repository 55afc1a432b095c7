/*
 * Fetches Heco-chain token data through the shared Retrofit service and caches some results in
 * CacheStore as Gson JSON. Balances, the popular allowlist and search results read the cache
 * first. A missing or unparsable entry leaves a sentinel Error with code -1, which sends the call
 * to the network. Network calls go through BaseRepository's safeApiCall and executeResponse, which
 * receive the cache key the method reads from. Single-token detail and info calls pass no cache
 * key and never read the cache.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.EthBalances
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import java.io.IOException
import org.web3j.crypto.Keys

class HecoAssetRepository : BaseRepository() {
    suspend fun getAssetDetail(contract: String): O3Result<EthToken> {
        // The address is passed as stored, unlike getBalances, which checksums it first.
        val address = AppPreferences.chosenAddress
        return safeApiCall {
            val resp = RetrofitClient.service.getChainTokenBalance("heco", address, contract)
            return@safeApiCall executeResponse(resp, EthToken())
        }
    }

    /**
     * Looks up token metadata by contract alone, so no wallet address is involved.
     */
    suspend fun getAssetInfo(contract: String): O3Result<EthToken> {
        return safeApiCall {
            val resp = RetrofitClient.service.getChainToken("heco", contract)
            return@safeApiCall executeResponse(resp, EthToken())
        }
    }

    // Returns the cached balances unless a network refresh is requested; a failed refresh keeps the cached value
    suspend fun getBalances(
        useNetwork: Boolean = false
    ): O3Result<EthBalances> {

        // Serves as both the IOException message and the error code of the fallback result,
        // returned when neither the cache nor the network yields a Success.
        val noneCacheValue = -1
        // Checksumming gives one casing for the address, so the cache key stays the same however
        // the preference was stored.
        val address = Keys.toChecksumAddress(AppPreferences.chosenAddress)
        val key = "heco_${address}_asset"

        var callback: O3Result<EthBalances>? =
            O3Result.Error(IOException("$noneCacheValue"), noneCacheValue)
        val gsonStr = CacheStore.getInstance(BaseApplication.CONTEXT).getString(key)
        val gson = Gson()
        try {
            // An absent entry gives a null entity and leaves the sentinel in place; a malformed
            // one throws and is swallowed below with the same effect.
            val entity = gson.fromJson<EthBalances>(gsonStr, EthBalancesTypeToken().type)
            entity?.let {
                callback = O3Result.Success(it)
            }
        } catch (e: Throwable) {
            // do nothing
        }
        if (!useNetwork && callback is O3Result.Success) {
            return callback as O3Result.Success<EthBalances>
        }
        try {
            // The network is tried whenever useNetwork is true or no cached Success exists.
            val resp = RetrofitClient.service.getChainBalance("heco", address)
            val result =
                executeResponse(resp, EthBalances(), key, 2592000)
            if (result is O3Result.Success) {
                callback = result
            }
        } catch (e: Throwable) {
        }
        // callback starts non-null and is only ever assigned Success values, so the assertion
        // cannot trigger.
        return callback!!

    }

    suspend fun getPopularAssetList(refreshFromNetwork: Boolean): O3Result<out ArrayList<EthToken>> {
        val cacheKey = "heco_popular_asset"
        val noneCacheValue = -1
        var callback: O3Result<ArrayList<EthToken>>? =
            O3Result.Error(IOException("$noneCacheValue"), noneCacheValue)
        // A refresh skips the cache read, so callback stays the sentinel and the network path
        // below always runs.
        if (!refreshFromNetwork) {
            val gsonStr =
                CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
            val gson = Gson()
            try {
                val entity = gson.fromJson<ArrayList<EthToken>>(
                    gsonStr,
                    PopularAssetListTypeToken().type
                )
                entity?.let {
                    callback = O3Result.Success(it)
                }
            } catch (e: Throwable) {
                // ignore
            }
        }
        if (callback is O3Result.Success) {
            return callback as O3Result.Success<ArrayList<EthToken>>
        }
        // Unlike getBalances, a network failure is returned as is, with no fallback to cached
        // data.
        return safeApiCall {
            val response = RetrofitClient.service.getChainAllowlist("heco")
            executeResponse(response, arrayListOf(), cacheKey)
        }
    }

    suspend fun getSearchAssetList(
        refreshFromNetwork: Boolean,
        key: String
    ): O3Result<out ArrayList<EthToken>> {
        // Each search term gets its own cache entry, so results for one term never answer another.
        val cacheKey = "heco_search_asset_${key}"
        val noneCacheValue = -1
        var callback: O3Result<ArrayList<EthToken>>? =
            O3Result.Error(IOException("$noneCacheValue"), noneCacheValue)
        if (!refreshFromNetwork) {
            val gsonStr =
                CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
            val gson = Gson()
            try {
                val entity = gson.fromJson<ArrayList<EthToken>>(
                    gsonStr,
                    SearchAssetListTypeToken().type
                )
                entity?.let {
                    callback = O3Result.Success(it)
                }
            } catch (e: Throwable) {
                // ignore
            }
        }
        if (callback is O3Result.Success) {
            return callback as O3Result.Success<ArrayList<EthToken>>
        }
        return safeApiCall {
            val response = RetrofitClient.service.searchChainTokens("heco", key)
            executeResponse(response, arrayListOf(), cacheKey)
        }
    }

    /**
     * Calls the same allowlist endpoint as getPopularAssetList, but with a caller-supplied key and
     * the extra argument 600.
     */
    private class AllAssetListFetch(
        private val repository: HecoAssetRepository,
        private val cacheKey: String
    ) {
        suspend fun invoke(): O3Result<ArrayList<EthToken>> {
            return repository.safeApiCall {
                val response = RetrofitClient.service.getChainAllowlist("heco")
                repository.executeResponse(
                    response,
                    arrayListOf(),
                    cacheKey,
                    600
                )
            }
        }
    }

    /**
     * Gson needs these subclasses to keep the generic element type that erasure would otherwise
     * drop when parsing cached JSON.
     */
    class PopularAssetListTypeToken : TypeToken<ArrayList<EthToken>>()
    class SearchAssetListTypeToken : TypeToken<ArrayList<EthToken>>()

    class EthBalancesTypeToken : TypeToken<EthBalances>()
}
