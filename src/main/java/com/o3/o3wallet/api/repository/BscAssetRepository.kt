package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.EthBalances
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppSettings
import com.o3.o3wallet.utils.PreferenceStore
import org.web3j.crypto.Keys
import java.io.IOException

class BscAssetRepository: BaseRepository() {

    class BalancesTypeToken : TypeToken<EthBalances>()
    suspend fun getBalances(forceUpdate: Boolean = false): O3Result<EthBalances> {
        /**
         * Both the cache key and the request use the web3j checksum form, so the same address in a
         * different letter case maps to one cache entry.
         */
        val address = Keys.toChecksumAddress(AppSettings.getAddress())
        val key = "bsc_${address}_asset"
        val gson = Gson()
        val json = PreferenceStore.getInstance(BaseApplication.app.context()).getString(key)
        /**
         * A missing or unparsable cache entry becomes null here and counts as a cache miss, so a
         * bad entry never throws.
         */
        val cached: EthBalances? = try {
            gson.fromJson(json, BalancesTypeToken().getType())
        } catch (e: Throwable) {
            null
        }
        val cacheResult: O3Result<EthBalances> =
            if (cached != null) O3Result.Success(cached) else O3Result.Error(IOException("-1"), -1)
        /**
         * Without forceUpdate, a cache hit skips the network. With it, the cache is used only as a
         * fallback.
         */
        if (!forceUpdate && cacheResult is O3Result.Success) return cacheResult
        // Any failed or unsuccessful request falls back to the cached result
        return try {
            RetrofitClient.apiService.getBscBalances(address).run {
                val result = handleResponse(this, EthBalances(), key, 2592000)
                if (result is O3Result.Success) result else cacheResult
            }
        } catch (e: Throwable) {
            cacheResult
        }
    }

    class PopularAssetListTypeToken : TypeToken<ArrayList<EthToken>>()
    suspend fun getPopularAssetList(forceUpdate: Boolean): O3Result<ArrayList<EthToken>> {
        val cacheKey = "bsc_popular_asset"
        if (!forceUpdate) {
            val gson = Gson()
            val json = PreferenceStore.getInstance(BaseApplication.app.context()).getString(cacheKey)
            val cached: ArrayList<EthToken>? = try {
                gson.fromJson(json, PopularAssetListTypeToken().getType())
            } catch (e: Throwable) {
                null
            }
            val cacheResult: O3Result<ArrayList<EthToken>> =
                if (cached != null) O3Result.Success(cached) else O3Result.Error(IOException("-1"), -1)
            // Unlike getBalances, a failed fetch here does not fall back to the cache. forceUpdate
            // skips reading the cache entirely.
            if (cacheResult is O3Result.Success) return cacheResult
        }
        return execute {
            RetrofitClient.apiService.getBscPopularAssets().run {
                val result = ArrayList<EthToken>()
                handleResponse(this, result, cacheKey)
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
            val json = PreferenceStore.getInstance(BaseApplication.app.context()).getString(cacheKey)
            val cached: ArrayList<EthToken>? = try {
                gson.fromJson(json, SearchAssetListTypeToken().getType())
            } catch (e: Throwable) {
                null
            }
            val cacheResult: O3Result<ArrayList<EthToken>> =
                if (cached != null) O3Result.Success(cached) else O3Result.Error(IOException("-1"), -1)
            if (cacheResult is O3Result.Success) return cacheResult
        }
        return execute {
            RetrofitClient.apiService.searchBscAssets(key).run {
                val result = ArrayList<EthToken>()
                handleResponse(this, result, cacheKey)
            }
        }
    }

    suspend fun getAssetDetail(contract: String): O3Result<EthToken> {
        // This uses the address as stored, not the checksum form that getBalances uses.
        val address = AppSettings.getAddress()
        return execute {
            RetrofitClient.apiService.getBscAssetDetail(address, contract).run {
                handleResponse(this, EthToken())
            }
        }
    }

    suspend fun getAssetInfo(contract: String): O3Result<EthToken> {
        return execute {
            RetrofitClient.apiService.getBscAssetInfo(contract).run {
                handleResponse(this, EthToken())
            }
        }
    }

    /**
     * The caller chooses the cache key.
     */
    suspend fun getAllAssetList(cacheKey: String): O3Result<ArrayList<EthToken>> {
        return execute {
            RetrofitClient.apiService.getBscAllAssets().run {
                val result = ArrayList<EthToken>()
                handleResponse(this, result, cacheKey, 600)
            }
        }
    }
}
