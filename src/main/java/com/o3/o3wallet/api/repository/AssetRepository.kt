/*
 * Fetches asset, rate and NFT data for the wallet through RetrofitClient.service, with a
 * CacheStore read in front of most requests. The caching methods share one path: build a key (some
 * scoped to AppPreferences.chosenAddress), parse the stored JSON with Gson and a TypeToken
 * subclass declared at the end of the class, and return O3Result.Success if it parsed. On a miss
 * they run the request through safeApiCall and executeResponse, handing executeResponse the same
 * key. A force flag, where present, skips the cache read; getAssetList instead always reads the
 * cache and falls back to it.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.AllAssets
import com.o3.o3wallet.models.AssetInfo
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.models.NFTDetailInfo
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import java.io.IOException

/**
 * Keeps no state of its own: cached data lives in CacheStore, and the chosen address and wallet
 * type are read from AppPreferences on each call, so a changed address changes which per-address
 * keys are read and written.
 */
class AssetRepository: BaseRepository() {
    /**
     * The key "all_asset" is shared by every address; with force at its default false, a parsed
     * entry is returned with no request, and after a miss the same key and 600 go to
     * executeResponse.
     */
    suspend fun getAllAssetList(force: Boolean = false): O3Result<ArrayList<AssetItem>> {
        if (!force) {
            val gson = Gson()
            val json = CacheStore.getInstance(BaseApplication.CONTEXT)
                .getString("all_asset")
            var itemList: ArrayList<AssetItem>? = null
            try {
                // If getString yields null, Gson returns null rather than throwing, so a missing
                // entry also leaves itemList null and counts as a miss.
                itemList = gson.fromJson<ArrayList<AssetItem>>(json, AssetItemListType().type)
            } catch (exception: Throwable) {
                // an unreadable cache entry counts as a miss
            }
            // The Error built here is only a marker: its sole use is the is-Success test below, so
            // on a miss control falls through to the network call instead of returning it.
            val cache: O3Result<ArrayList<AssetItem>> = if (itemList != null) {
                O3Result.Success(itemList)
            } else {
                O3Result.Error(IOException("-1"), -1)
            }
            if (cache is O3Result.Success) {
                return cache
            }
        }
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.getAllAssetList(), arrayListOf(), "all_asset", 600)
            }
        )
    }


    /**
     * Never cached; every call issues a request for the currently chosen address.
     */
    suspend fun getAssetDetail(assetId: String): O3Result<AssetItem> {
        val address = AppPreferences.chosenAddress
        return safeApiCall(
            call = {
                executeResponse(if (assetId.count() != 66) RetrofitClient.service.getAddressNep5Asset(address, assetId) else RetrofitClient.service.getAddressAsset(address, assetId), AssetItem())
            }
        )
    }

    /**
     * Uncached; AssetInfo() is the second argument handed to executeResponse alongside the
     * response.
     */
    suspend fun getAssetInfo(assetId: String): O3Result<AssetInfo> {
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.getAssetInfo(assetId), AssetInfo())
            }
        )
    }

    /**
     * Unlike the other caching methods, the cache is read even when force is true, so the parsed
     * value is still at hand as a fallback for the request below.
     */
    suspend fun getAssetList(force: Boolean): O3Result<AllAssets> {
        val address = AppPreferences.chosenAddress
        val cacheKey = "${address}_asset"
        val gson = Gson()
        val json = CacheStore.getInstance(BaseApplication.CONTEXT)
            .getString(cacheKey)
        var assets: AllAssets? = null
        try {
            assets = gson.fromJson<AllAssets>(json, AllAssetsType().type)
        } catch (exception: Throwable) {
            // an unreadable cache entry counts as a miss
        }
        val cache: O3Result<AllAssets> = if (assets != null) {
            O3Result.Success(assets)
        } else {
            O3Result.Error(IOException("-1"), -1)
        }
        // Force only decides whether a good cache entry is returned early; a forced call with a
        // valid entry still ends at the final return if the request fails.
        if (!force && cache is O3Result.Success) {
            return cache
        }
        // falls back to the cached value when the request fails or yields no data
        try {
            // Called directly rather than through safeApiCall, so any throwable is swallowed by
            // the catch below. The time argument is 720 * 3600 = 2,592,000.
            val result = executeResponse(
                RetrofitClient.service.getAddressAssets(address),
                AllAssets(),
                cacheKey,
                720 * 3600
            )
            // A non-Success result is discarded rather than returned, so the caller sees the
            // cached value instead of the request's error.
            if (result is O3Result.Success) {
                return result
            }
        } catch (exception: Throwable) {
        }
        // With no usable entry this is the Error(IOException("-1"), -1) marker, making
        // getAssetList the only method here that can hand that marker to callers.
        return cache
    }

    /**
     * Takes no force flag: once a parsed "fiat_Rate" entry exists it is always returned, and the
     * request runs only after a miss. The key's spelling must match the one passed to
     * executeResponse below.
     */
    suspend fun getFiatRate(): O3Result<FiatRate> {
        val gson = Gson()
        val json = CacheStore.getInstance(BaseApplication.CONTEXT)
            .getString("fiat_Rate")
        var rates: FiatRate? = null
        try {
            rates = gson.fromJson<FiatRate>(json, FiatRateType().type)
        } catch (exception: Throwable) {
            // an unreadable cache entry counts as a miss
        }
        val cache: O3Result<FiatRate> = if (rates != null) {
            O3Result.Success(rates)
        } else {
            O3Result.Error(IOException("-1"), -1)
        }
        if (cache is O3Result.Success) {
            return cache
        }
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.getFiatRates(), FiatRate(), "fiat_Rate", 900)
            }
        )
    }

    suspend fun getNep5Info(assetId: String): O3Result<AssetInfo> {
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.getNep5Asset(assetId), AssetInfo())
            }
        )
    }

    /**
     * Keyed per asset id and not per address, with no force flag, so a parsed detail entry always
     * wins over a request.
     */
    suspend fun getNftDetail(assetId: String): O3Result<NFT> {
        val cacheKey = "${assetId}_nft_detail"
        val gson = Gson()
        val json = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
        var nft: NFT? = null
        try {
            nft = gson.fromJson<NFT>(json, NftType().type)
        } catch (exception: Throwable) {
            // an unreadable cache entry counts as a miss
        }
        val cache: O3Result<NFT> = if (nft != null) {
            O3Result.Success(nft)
        } else {
            O3Result.Error(IOException("-1"), -1)
        }
        if (cache is O3Result.Success) {
            return cache
        }
        // The key read above is reused here with cacheTime = 600.
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.getNftDetail(assetId), NFT(), cacheKey, cacheTime = 600)
            }
        )
    }

    /**
     * Uncached; each call requests fresh data for the asset id.
     */
    suspend fun getNftInfo(assetId: String): O3Result<NFTDetailInfo> {
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.getNftInfo(assetId), NFTDetailInfo())
            }
        )
    }

    /**
     * Keyed per chosen address; no time argument is given to executeResponse here, unlike the
     * other NFT detail and rate calls.
     */
    suspend fun getNftList(force: Boolean): O3Result<ArrayList<NFT>> {
        val address = AppPreferences.chosenAddress
        val cacheKey = "${address}_nft_list"
        if (!force) {
            val gson = Gson()
            val json = CacheStore.getInstance(BaseApplication.CONTEXT)
                .getString(cacheKey)
            var nfts: ArrayList<NFT>? = null
            try {
                nfts = gson.fromJson<ArrayList<NFT>>(json, NftListType().type)
            } catch (exception: Throwable) {
                // an unreadable cache entry counts as a miss
            }
            val cache: O3Result<ArrayList<NFT>> = if (nfts != null) {
                O3Result.Success(nfts)
            } else {
                O3Result.Error(IOException("-1"), -1)
            }
            if (cache is O3Result.Success) {
                return cache
            }
        }
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.getAddressNfts(address), arrayListOf(), cacheKey)
            }
        )
    }

    /**
     * lastId works as a paging cursor: 0 asks for the first page, and a positive value asks for
     * items below that id.
     */
    suspend fun getNftTokens(assetId: String, force: Boolean, lastId: Long):
            O3Result<ArrayList<NFT>> {
        // The key combines address and asset id, so each address keeps its own first page for each
        // asset.
        val cacheKey = "${AppPreferences.chosenAddress}_${assetId}_nft_token_list"
        // Only a non-forced first-page request may be served from cache, because only the first
        // page is ever stored under this key.
        if (!force && lastId == 0L) {
            val gson = Gson()
            val json = CacheStore.getInstance(BaseApplication.CONTEXT)
                .getString(cacheKey)
            var itemList: ArrayList<NFT>? = null
            try {
                itemList = gson.fromJson<ArrayList<NFT>>(json, NftTokenListType().type)
            } catch (exception: Throwable) {
                // an unreadable cache entry counts as a miss
            }
            val cache: O3Result<ArrayList<NFT>> = if (itemList != null) {
                O3Result.Success(itemList)
            } else {
                O3Result.Error(IOException("-1"), -1)
            }
            if (cache is O3Result.Success) {
                return cache
            }
        }
        // All query values are strings; count fixes the page size at 15.
        var queryData = mapOf(
            "address" to AppPreferences.chosenAddress,
            "count" to "15",
            "asset_id" to assetId
        )
        // For lastId = 1200 this adds max_id = "1199", so the next page starts just below the last
        // id already shown. The += builds a new map from the read-only one, which is why queryData
        // is a var.
        if (lastId > 0L) {
            queryData += "max_id" to "${lastId - 1}"
        }
        return safeApiCall(
            call = {
                executeResponse(
                    RetrofitClient.service.getNftTokens(queryData),
                    arrayListOf(),
                    // only the first page is cached
                    if (lastId == 0L) cacheKey else ""
                )
            }
        )
    }

    /**
     * Shares the global key "popular_asset" across addresses; the request goes to
     * getAllowlistAssets.
     */
    suspend fun getPopularAssetList(force: Boolean): O3Result<ArrayList<AssetItem>> {
        if (!force) {
            val gson = Gson()
            val json = CacheStore.getInstance(BaseApplication.CONTEXT)
                .getString("popular_asset")
            var itemList: ArrayList<AssetItem>? = null
            try {
                itemList = gson.fromJson<ArrayList<AssetItem>>(json, PopularAssetListType().type)
            } catch (exception: Throwable) {
                // an unreadable cache entry counts as a miss
            }
            val cache: O3Result<ArrayList<AssetItem>> = if (itemList != null) {
                O3Result.Success(itemList)
            } else {
                O3Result.Error(IOException("-1"), -1)
            }
            if (cache is O3Result.Success) {
                return cache
            }
        }
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.getAllowlistAssets(), arrayListOf(), "popular_asset")
            }
        )
    }

    /**
     * Same cache-first path as getPopularAssetList, under the global key "popular_nft".
     */
    suspend fun getPopularNFTList(force: Boolean): O3Result<ArrayList<NFT>> {
        if (!force) {
            val gson = Gson()
            val json = CacheStore.getInstance(BaseApplication.CONTEXT)
                .getString("popular_nft")
            var tokens: ArrayList<NFT>? = null
            try {
                tokens = gson.fromJson<ArrayList<NFT>>(json, PopularNftListType().type)
            } catch (exception: Throwable) {
                // an unreadable cache entry counts as a miss
            }
            val cache: O3Result<ArrayList<NFT>> = if (tokens != null) {
                O3Result.Success(tokens)
            } else {
                O3Result.Error(IOException("-1"), -1)
            }
            if (cache is O3Result.Success) {
                return cache
            }
        }
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.getPopularNfts(), arrayListOf(), "popular_nft")
            }
        )
    }

    /**
     * An empty type falls back to the lowercased wallet type, so a wallet type of "ABC" reads and
     * writes key "abc_rate". An explicit type is used as given, without lowercasing.
     */
    suspend fun getRateList(type: String = ""): O3Result<JsonObject> {
        val name = if (type.isEmpty()) {
            AppPreferences.walletType.lowercase()
        } else type
        val cacheKey = "${name}_rate"
        val gson = Gson()
        val json = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
        var rates: JsonObject? = null
        try {
            // The cached JSON is parsed as a generic JsonObject, so no model class constrains
            // which rate fields appear.
            rates = gson.fromJson<JsonObject>(json, JsonObjectType().type)
        } catch (exception: Throwable) {
            // an unreadable cache entry counts as a miss
        }
        val cache: O3Result<JsonObject> = if (rates != null) {
            O3Result.Success(rates)
        } else {
            O3Result.Error(IOException("-1"), -1)
        }
        if (cache is O3Result.Success) {
            return cache
        }
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.getCoinRates(name), JsonObject(), cacheKey, cacheTime = 600)
            }
        )
    }

    /**
     * Each search string gets its own key, so results for different queries never mix; force skips
     * the cache read for this query only.
     */
    suspend fun getSearchAssetList(force: Boolean, key: String): O3Result<ArrayList<AssetItem>> {
        val cacheKey = "search_asset_${key}"
        if (!force) {
            val gson = Gson()
            val json = CacheStore.getInstance(BaseApplication.CONTEXT)
                .getString(cacheKey)
            var itemList: ArrayList<AssetItem>? = null
            try {
                itemList = gson.fromJson<ArrayList<AssetItem>>(json, SearchAssetListType().type)
            } catch (exception: Throwable) {
                // an unreadable cache entry counts as a miss
            }
            val cache: O3Result<ArrayList<AssetItem>> = if (itemList != null) {
                O3Result.Success(itemList)
            } else {
                O3Result.Error(IOException("-1"), -1)
            }
            if (cache is O3Result.Success) {
                return cache
            }
        }
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.searchAssets(key), arrayListOf(), cacheKey)
            }
        )
    }

    /**
     * Mirrors getSearchAssetList for NFTs, using the "search_nft_" prefix.
     */
    suspend fun getSearchNFTList(force: Boolean, key: String): O3Result<ArrayList<NFT>> {
        val cacheKey = "search_nft_${key}"
        if (!force) {
            val gson = Gson()
            val json = CacheStore.getInstance(BaseApplication.CONTEXT)
                .getString(cacheKey)
            var list: ArrayList<NFT>? = null
            try {
                list = gson.fromJson<ArrayList<NFT>>(json, SearchNftListType().type)
            } catch (exception: Throwable) {
                // an unreadable cache entry counts as a miss
            }
            val cache: O3Result<ArrayList<NFT>> = if (list != null) {
                O3Result.Success(list)
            } else {
                O3Result.Error(IOException("-1"), -1)
            }
            if (cache is O3Result.Success) {
                return cache
            }
        }
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.searchNfts(key), arrayListOf(), cacheKey)
            }
        )
    }

    /**
     * The caller supplies the key; the fixed time argument is 600, and no cache read happens
     * before the request.
     */
    private suspend fun getAllNftList(cacheKey: String): O3Result<ArrayList<NFT>> {
        return safeApiCall(
            call = {
                executeResponse(RetrofitClient.service.getAllNftList(), arrayListOf(), cacheKey, 600)
            }
        )
    }

    /**
     * Each subclass captures its full generic type at runtime for Gson, which erasure would
     * otherwise lose for ArrayList<AssetItem>. Several tokens describe the same type, and each is
     * used by one method.
     */
    internal class AssetItemListType : TypeToken<ArrayList<AssetItem>>()
    internal class AllAssetsType : TypeToken<AllAssets>()
    internal class FiatRateType : TypeToken<FiatRate>()
    internal class NftType : TypeToken<NFT>()
    internal class NftListType : TypeToken<ArrayList<NFT>>()
    internal class NftTokenListType : TypeToken<ArrayList<NFT>>()
    internal class PopularAssetListType : TypeToken<ArrayList<AssetItem>>()
    internal class PopularNftListType : TypeToken<ArrayList<NFT>>()
    internal class JsonObjectType : TypeToken<JsonObject>()
    internal class SearchAssetListType : TypeToken<ArrayList<AssetItem>>()
    internal class SearchNftListType : TypeToken<ArrayList<NFT>>()
}
