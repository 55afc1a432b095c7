/*
 * Keeps EthToken watch lists in CacheStore as JSON, one list per chain and address, under keys
 * that join the lowercased chain type, AppPreferences.chosenAddress and "_asset_watch".
 * addWatchAsset and rmWatch read the stored list, change it and write all of it back. watchAssets
 * only reads, sorting by is_risk. Any exception while reading gives an empty list.
 */
package com.o3.o3wallet.states

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore

object EthAssetState {

    private val gson = Gson()

    class EthTokenWatchAddType : TypeToken<ArrayList<EthToken>>()

    class EthTokenWatchRemoveType : TypeToken<ArrayList<EthToken>>()

    class EthTokenWatchGetType : TypeToken<ArrayList<EthToken>>()

    /**
     * Because chainType is lowercased, "ETH" and "eth" share one list. The token is appended with
     * no check for an existing contract.
     */
    fun addWatchAsset(asset: EthToken, chainType: String) {
        val localCacheFactory = CacheStore.getInstance(BaseApplication.CONTEXT)
        val currentAddress = AppPreferences.chosenAddress

        val tokenList: ArrayList<EthToken> = try {
            gson.fromJson<ArrayList<EthToken>>(localCacheFactory.getString("${chainType.lowercase()}_${currentAddress}_asset_watch"), EthTokenWatchAddType().type)
        } catch (e: Throwable) {
            arrayListOf<EthToken>()
        }

        tokenList.add(asset)

        localCacheFactory.put("${chainType.lowercase()}_${currentAddress}_asset_watch", gson.toJson(tokenList))
    }

    fun rmWatch(asset: EthToken, chainType: String) {
        val localCacheFactory = CacheStore.getInstance(BaseApplication.CONTEXT)
        val currentAddress = AppPreferences.chosenAddress

        val tokenList: ArrayList<EthToken> = try {
            gson.fromJson<ArrayList<EthToken>>(localCacheFactory.getString("${chainType.lowercase()}_${currentAddress}_asset_watch"), EthTokenWatchRemoveType().type)
        } catch (e: Throwable) {
            arrayListOf<EthToken>()
        }

        // Matches on contract, so every entry for that contract is dropped.
        tokenList.removeAll { it.contract == asset.contract }

        localCacheFactory.put("${chainType.lowercase()}_${currentAddress}_asset_watch", gson.toJson(tokenList))
    }

    fun watchAssets(chainType: String): ArrayList<EthToken> {
        val localCacheFactory = CacheStore.getInstance(BaseApplication.CONTEXT)
        val currentAddress = AppPreferences.chosenAddress

        val tokenList: ArrayList<EthToken> = try {
            val list: ArrayList<EthToken> =
                gson.fromJson<ArrayList<EthToken>>(localCacheFactory.getString("${chainType.lowercase()}_${currentAddress}_asset_watch"), EthTokenWatchGetType().type)

            // Sorting happens per read and is stable, so tokens with equal is_risk keep their
            // stored order; the stored list itself stays unsorted.
            if (list.size > 1) {
                list.sortWith(EthTokenRiskComparator())
            }

            list
        } catch (e: Throwable) {
            arrayListOf<EthToken>()
        }

        return tokenList
    }

    /**
     * Ascending by is_risk; compareValues puts a null is_risk first.
     */
    class EthTokenRiskComparator : Comparator<EthToken> {
        override fun compare(a: EthToken, b:EthToken): Int {
            return compareValues(a.is_risk, b.is_risk)
        }
    }
}
