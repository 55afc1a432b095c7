/*
 * Keeps a watch list of tokens for the chosen address as a JSON array in CacheStore under a key
 * that begins with "heco_". The steps match those in BscAssetState, and the key prefix keeps the
 * two lists apart. addWatch and removeWatch each rewrite the whole stored array, and getWatchList
 * returns a fresh decoded copy.
 */
package com.o3.o3wallet.states

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore

object HecoAssetState {
    private val gson = Gson()

    /**
     * This class gives Gson the full generic type, so the elements decode as EthToken.
     */
    private class WatchListToken : TypeToken<ArrayList<EthToken>>()

    fun addWatch(asset: EthToken) {
        val pStore = CacheStore.getInstance(BaseApplication.CONTEXT)

        val addr = AppPreferences.chosenAddress

        // When decoding throws, the result is an empty list, so the new asset ends up as the only
        // entry and replaces the unreadable data.
        var arr: ArrayList<EthToken>? = try {
            gson.fromJson<ArrayList<EthToken>>(
                pStore.getString("heco_${addr}_asset_watch"),
                WatchListToken().type
            )
        } catch (e: Throwable) {
            ArrayList()
        }

        // nothing stored yet: start a new list with just this asset
        if (arr == null) {
            arr = arrayListOf(asset)
        } else {
            // Appends with no duplicate check, so the same contract can appear more than once.
            arr.add(asset)
        }

        pStore.put("heco_${addr}_asset_watch", gson.toJson(arr))

    }

    private class WatchListToken2 : TypeToken<ArrayList<EthToken>>()

    fun removeWatch(asset: EthToken) {
        val pStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val addr = AppPreferences.chosenAddress
        /**
         * If Gson returns null because nothing is stored, the elvis turns it into an empty list,
         * and the save below then writes "[]".
         */
        val arr = try {
            gson.fromJson<ArrayList<EthToken>>(
                pStore.getString("heco_${addr}_asset_watch"),
                WatchListToken2().type
            ) ?: ArrayList()
        } catch (e: Throwable) {
            ArrayList()
        }

        /**
         * Compares only the contract, so all copies of the token are removed at once.
         */
        arr.removeAll { it.contract == asset.contract }

        pStore.put("heco_${addr}_asset_watch", gson.toJson(arr))
    }

    private class WatchListToken3 : TypeToken<ArrayList<EthToken>>()

    fun getWatchList(): ArrayList<EthToken> {
        val pStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val addr = AppPreferences.chosenAddress
        // missing or unreadable data, or a failed sort, yields an empty list
        val arr = try {
            val list: ArrayList<EthToken> = gson.fromJson<ArrayList<EthToken>>(
                pStore.getString("heco_${addr}_asset_watch"),
                WatchListToken3().type
            )

            if(list.size > 1) {
                // The order is ascending by is_risk, and entries with equal is_risk stay in their
                // stored order because the sort is stable.
                list.sortWith(compareBy { it.is_risk })
            }

            list
        } catch (e: Throwable) {
            ArrayList<EthToken>()
        }

        return arr
    }
}
