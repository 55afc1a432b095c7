/*
 * Keeps a watch list of tokens for the chosen address as one JSON array in CacheStore, under a key
 * that embeds AppPreferences.chosenAddress, so each address has its own list. Every method decodes
 * the whole list, changes it in memory and writes it all back, with no copy kept between calls.
 */
package com.o3.o3wallet.states

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.EthToken
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore

object BscAssetState {
    private val gson = Gson()

    /**
     * Subclassing TypeToken keeps the element type EthToken at runtime, so Gson builds EthToken
     * objects rather than maps.
     */
    private class WatchListToken : TypeToken<ArrayList<EthToken>>()

    fun addWatch(asset: EthToken) {
        val pStore = CacheStore.getInstance(BaseApplication.CONTEXT)

        val addr = AppPreferences.chosenAddress

        // On a decode failure the asset is added to an empty list, so any unreadable stored data
        // is replaced when the list is saved.
        var arr: ArrayList<EthToken>? = try {
            gson.fromJson<ArrayList<EthToken>>(
                pStore.getString("bsc_${addr}_asset_watch"),
                WatchListToken().type
            )
        } catch (e: Throwable) {
            ArrayList()
        }

        // nothing stored yet: start a new list with just this asset
        if (arr == null) {
            arr = arrayListOf(asset)
        } else {
            // Nothing checks the contract first, so adding a token that is already listed stores a
            // second copy.
            arr.add(asset)
        }

        pStore.put("bsc_${addr}_asset_watch", gson.toJson(arr))
    }

    private class WatchListToken2 : TypeToken<ArrayList<EthToken>>()

    fun removeWatch(asset: EthToken) {
        val pStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val addr = AppPreferences.chosenAddress
        val arr: ArrayList<EthToken> = try {
            gson.fromJson<ArrayList<EthToken>>(
                pStore.getString("bsc_${addr}_asset_watch"),
                WatchListToken2().type
            )
        } catch (e: Throwable) {
            ArrayList()
        }

        /**
         * This matches on contract alone, so every entry with that contract is removed, including
         * repeats left by addWatch.
         */
        arr.removeAll { it.contract == asset.contract }

        pStore.put("bsc_${addr}_asset_watch", gson.toJson(arr))
    }

    private class WatchListToken3 : TypeToken<ArrayList<EthToken>>()

    fun getWatchList(): ArrayList<EthToken> {
        val pStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val addr = AppPreferences.chosenAddress
        // missing or unreadable data, or a failed sort, yields an empty list
        val arr = try {
            val list: ArrayList<EthToken> = gson.fromJson<ArrayList<EthToken>>(
                pStore.getString("bsc_${addr}_asset_watch"),
                WatchListToken3().type
            )

            if(list.size > 1) {
                // Sorts by is_risk in ascending order; sortWith is stable, so entries with equal
                // is_risk keep their stored order.
                list.sortWith(compareBy { it.is_risk })
            }

            list
        } catch (e: Throwable) {
            ArrayList<EthToken>()
        }

        return arr
    }
}
