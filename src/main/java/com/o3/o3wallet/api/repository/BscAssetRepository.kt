/*
 * Loads BSC balances and token lists through RetrofitClient.service and keeps JSON copies in
 * CacheStore under keys built from the chain name plus an address or search term. getBalances
 * reads the cache first and returns it unless forceUpdate is set. If a forced refresh fails or
 * comes back unsuccessful, it returns the cached copy instead. The list methods skip the network
 * when their cache parses. Detail, info and all-asset calls always hit the network.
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
import org.web3j.crypto.Keys
import java.io.IOException

class BscAssetRepository: BaseRepository() {

    /**
     * The TypeToken subclass gives Gson the full target type for deserializing the cached JSON.
     */
    class BalancesTypeToken : TypeToken<EthBalances>()
    suspend fun getBalances(forceUpdate: Boolean = false): O3Result<EthBalances> {
        /**
         * Checksumming makes the cache key and the request use one casing, so lowercase and
         * mixed-case forms of an address share one entry.
         */
        val address = Keys.toChecksumAddress(AppPreferences.chosenAddress)
        val key = "bsc_${address}_asset"
        val gson = Gson()
        val json = CacheStore.getInstance(BaseApplication.CONTEXT).getString(key)
        /**
         * A missing or unparsable cache entry becomes null, so a corrupt cache acts as a miss
         * instead of throwing.
         */
        val cached: EthBalances? = try {
            gson.fromJson(json, BalancesTypeToken().getType())
        } catch (e: Throwable) {
            null
        }
        val cacheResult: O3Result<EthBalances> =
            if (cached != null) O3Result.Success(cached) else O3Result.Error(IOException("-1"), -1)
        if (!forceUpdate && cacheResult is O3Result.Success) return cacheResult
        // Any failed or unsuccessful request falls back to the cached result
        return try {
            RetrofitClient.service.getChainBalance("bsc", address).run {
                val result = executeResponse(this, EthBalances(), key, 2592000)
                // An unsuccessful response yields the older cached copy, so callers holding a
                // cache never see the failure. The key passed here matches the one read above.
                if (result is O3Result.Success) result else cacheResult
            }
        } catch (e: Throwable) {
            cacheResult
        }
    }

    /**
     * The ArrayList<EthToken> element type would otherwise be lost to erasure.
     */
    class PopularAssetListTypeToken : TypeToken<ArrayList<EthToken>>()
    suspend fun getPopularAssetList(forceUpdate: Boolean): O3Result<ArrayList<EthToken>> {
        /**
         * One key is shared by every address, because the allowlist is not per account.
         */
        val cacheKey = "bsc_popular_asset"
        if (!forceUpdate) {
            val gson = Gson()
            val json = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
            val cached: ArrayList<EthToken>? = try {
                gson.fromJson(json, PopularAssetListTypeToken().getType())
            } catch (e: Throwable) {
                null
            }
            val cacheResult: O3Result<ArrayList<EthToken>> =
                if (cached != null) O3Result.Success(cached) else O3Result.Error(IOException("-1"), -1)
            // A forced or failed fetch here has no cache fallback, unlike getBalances.
            if (cacheResult is O3Result.Success) return cacheResult
        }
        return safeApiCall {
            RetrofitClient.service.getChainAllowlist("bsc").run {
                val result = ArrayList<EthToken>()
                executeResponse(this, result, cacheKey)
            }
        }
    }

    class SearchAssetListTypeToken : TypeToken<ArrayList<EthToken>>()
    suspend fun getSearchAssetList(forceUpdate: Boolean, key: String): O3Result<ArrayList<EthToken>> {
        /**
         * Each search term gets its own cache entry.
         */
        val cacheKey = "bsc_search_asset_$key"
        if (!forceUpdate) {
            val gson = Gson()
            val json = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
            val cached: ArrayList<EthToken>? = try {
                gson.fromJson(json, SearchAssetListTypeToken().getType())
            } catch (e: Throwable) {
                null
            }
            val cacheResult: O3Result<ArrayList<EthToken>> =
                if (cached != null) O3Result.Success(cached) else O3Result.Error(IOException("-1"), -1)
            if (cacheResult is O3Result.Success) return cacheResult
        }
        return safeApiCall {
            RetrofitClient.service.searchChainTokens("bsc", key).run {
                val result = ArrayList<EthToken>()
                executeResponse(this, result, cacheKey)
            }
        }
    }

    suspend fun getAssetDetail(contract: String): O3Result<EthToken> {
        // The address is used as stored, without the checksumming done in getBalances. No cache
        // key is passed.
        val address = AppPreferences.chosenAddress
        return safeApiCall {
            RetrofitClient.service.getChainTokenBalance("bsc", address, contract).run {
                executeResponse(this, EthToken())
            }
        }
    }

    suspend fun getAssetInfo(contract: String): O3Result<EthToken> {
        return safeApiCall {
            RetrofitClient.service.getChainToken("bsc", contract).run {
                executeResponse(this, EthToken())
            }
        }
    }

    /**
     * This uses the same allowlist endpoint as getPopularAssetList but never reads a cache. The
     * caller chooses where the result is stored.
     */
    suspend fun getAllAssetList(cacheKey: String): O3Result<ArrayList<EthToken>> {
        return safeApiCall {
            RetrofitClient.service.getChainAllowlist("bsc").run {
                val result = ArrayList<EthToken>()
                executeResponse(this, result, cacheKey, 600)
            }
        }
    }
}
