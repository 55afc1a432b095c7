/*
 * Loads Ethereum NFT lists for the chosen wallet address, first from a JSON list cached in
 * CacheStore and otherwise through RetrofitClient. Both methods build a cache key and parse the
 * cached string with Gson into a list. They return it as O3Result.Success when parsing gives a
 * non-null list. Otherwise the API call runs inside safeApiCall, and executeResponse gets the
 * response, an empty-list fallback and the key to cache under. forceRefresh skips returning the
 * cached list.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.EthNftListItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import org.web3j.crypto.Keys
import java.io.IOException

class EthNftRepository : BaseRepository() {
    // forceRefresh is used to force to provide latest data ignoring the local cache.

    suspend fun getEthNftList(
        address: String,
        forceRefresh: Boolean
    ): O3Result<ArrayList<EthNftListItem>> {
        val chosenAddress = AppPreferences.chosenAddress
        // The key pairs the passed address with the chosen address, while the request below uses
        // only the chosen address.
        val cacheKey = "${address}_${chosenAddress}_nft_list"
        if (!forceRefresh) {
            // A read or parse failure becomes null, so it falls through to the network call
            // instead of throwing.
            val assetCache = try {
                Gson().fromJson<ArrayList<EthNftListItem>>(
                    CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey), (object :
                        TypeToken<ArrayList<EthNftListItem>>() {}).type
                )
            } catch (e: Throwable) {
                null
            }
            // This Error is never returned; it only marks a cache miss so that the Success check
            // below fails.
            val result = assetCache?.let {
                O3Result.Success(it)
            } ?: O3Result.Error(IOException("-1"), -1)
            if (result is O3Result.Success) {
                return result
            }
        }
        return safeApiCall {
            val nftResponse =
                RetrofitClient.service.getEthNfts(chosenAddress)
            val emptyList = arrayListOf<EthNftListItem>()
            executeResponse(nftResponse, emptyList, cacheKey)
        }
    }

    suspend fun getNftTokens(
        contractAddress: String,
        page: Int,
        pageSize: Int,
        forceRefresh: Boolean,
        network: String
    ): O3Result<ArrayList<EthNftListItem>> {
        // Checksum casing gives the cache key and the query one form of the address, whatever
        // casing is stored in preferences.
        val address = Keys.toChecksumAddress(AppPreferences.chosenAddress)
        val cacheKey = "nft_${network}_${address}_${contractAddress}_list"

        val cacheAssets = try {
            Gson().fromJson<ArrayList<EthNftListItem>>(
                CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey), (object :
                    TypeToken<ArrayList<EthNftListItem>>() {}).type
            )
        } catch (e: Throwable) {
            null
        }

        val cacheAssetResult = cacheAssets?.let {
            O3Result.Success(cacheAssets)
        } ?: O3Result.Error(IOException("-1"), -1)

        // Pages after the first always go to the network, even when a cached first page exists.
        if (!forceRefresh && page == 1 && cacheAssetResult is O3Result.Success) {
            return cacheAssetResult
        }

        val queries = mapOf(
            "address" to address,
            "asset_contract_address" to contractAddress,
            "page" to page.toString(),
            "page_size" to pageSize.toString()
        )

        return safeApiCall {
            val nftTokensResponse = RetrofitClient.service.getEthNftTokens(queries)
            val emptyList = arrayListOf<EthNftListItem>()
            // only the first page is cached
            executeResponse(nftTokensResponse, emptyList, if (page == 1) cacheKey else "")
        }
    }
}
