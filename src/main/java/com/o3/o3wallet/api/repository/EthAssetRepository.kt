/*
 * Fetches token details, balances and popular or searched token lists for a chain through the
 * shared Retrofit service. Balance and list lookups first read a JSON string from CacheStore under
 * a key built from the lowercased chain name, then parse it with Gson and a TypeToken. Any read or
 * parse failure counts as a cache miss. On a miss, or when a refresh is forced, they call the
 * network and pass the same key to executeResponse.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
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

class EthAssetRepository : BaseRepository() {
    suspend fun getAssetDetail(
        contract: String,
        chainType: String
    ): O3Result<EthToken> {
        // The stored address is used as is here, while getBalances checksums it first.
        val address = AppPreferences.chosenAddress
        return safeApiCall(
            call = { executeResponse(RetrofitClient.service.getChainTokenBalance(chainType.lowercase(), address, contract), EthToken()) }
        )
    }

    suspend fun getAssetInfo(
        contract: String,
        chainType: String
    ): O3Result<EthToken> {
        return safeApiCall(
            call = { executeResponse(RetrofitClient.service.getChainToken(chainType.lowercase(), contract), EthToken()) }
        )
    }

    suspend fun getBalances(
        forceRefresh:  Boolean = false,
        network: String
    ): O3Result<EthBalances> {
        // The checksum form is used in both the cache key and the request, so the key does not
        // depend on how the stored address is cased.
        val address = Keys.toChecksumAddress(AppPreferences.chosenAddress)
        // For example, network "ETH" gives "eth_<checksum address>_asset".
        val cacheKey = "${network.lowercase()}_${address}_asset"

        val gson = Gson()
        // Any throwable from reading or parsing becomes null and is treated as a cache miss.
        val result = try {
            gson.fromJson<EthBalances>(
                CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey),
                BalancesTypeToken().type
            )
        }catch (e: Throwable) {
            null
        }

        // This placeholder error is returned only if neither the cache nor the network yields
        // data.
        var cacheResult: O3Result<EthBalances> = O3Result.Error(IOException("-1"), -1)
        if (result != null) {
            cacheResult = O3Result.Success(result)
        }

        // The network is queried only when a refresh is forced or nothing usable was cached.
        if(forceRefresh || cacheResult !is O3Result.Success ) {
            // A failed refresh keeps the cached result
            try {
                val response = executeResponse(RetrofitClient.service.getChainBalance(network.lowercase(),address), EthBalances(), cacheKey, 2592000)
                // A non-success response leaves cacheResult unchanged, so any cached data is still
                // returned.
                if (response is O3Result.Success) {
                    cacheResult = response
                }
            }catch (e: Throwable) {
                return cacheResult
            }
        }

        return cacheResult
    }

    suspend fun getPopularAssetList(
        forceRefresh:  Boolean,
        chainType: String
    ):O3Result<ArrayList<EthToken>> {
        val cacheKey = "${chainType.lowercase()}_popular_asset"

        // Without a forced refresh, a parsable cached list is returned without any network call.
        if( !forceRefresh ) {
            val gson = Gson()
            val result = try {
                gson.fromJson<ArrayList<EthToken>>(
                    CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey),
                    PopularAssetsTypeToken().type)
            }catch (e: Throwable) {
                null
            }

            if (result != null) {
                return O3Result.Success(result)
            }
        }

        // Unlike getBalances, a failed fetch here does not fall back to cached data; the
        // safeApiCall result is returned as is.
        return safeApiCall(
            call = { executeResponse(RetrofitClient.service.getChainAllowlist(chainType.lowercase()), ArrayList<EthToken>(), cacheKey) }
        )
    }

    suspend fun getSearchAssetList(
        forceRefresh:  Boolean,
        key: String?,
        chainType: String
    ): O3Result<ArrayList<EthToken>> {
        // A null key is rendered by the string template as "null", giving a key such as
        // "eth_search_asset_null".
        val cacheKey = "${chainType.lowercase()}_search_asset_${key}"

        if( !forceRefresh ) {
            val gson = Gson()
            val cachedResult = try {
            gson.fromJson<ArrayList<EthToken>>(
                CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey),
                SearchAssetsTypeToken().type)
            }catch (e: Throwable) {
                null
            }

            if (cachedResult != null) {
                return O3Result.Success(cachedResult)
            }
        }

        return safeApiCall(
            call = { executeResponse(RetrofitClient.service.searchChainTokens(chainType.lowercase(), key), ArrayList(), cacheKey) }
        )
    }
}
