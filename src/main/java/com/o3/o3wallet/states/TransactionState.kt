/*
 * Keeps per-address lists of recently sent transactions, per chain and asset, as JSON strings in
 * CacheStore. Each chain has a load method that reads its key, parses the list with Gson and keeps
 * only entries younger than a cutoff. The find, save and remove methods all go through that load,
 * so every write also drops expired entries before storing. Keys are built from
 * AppPreferences.chosenAddress at call time, so each wallet address sees its own lists. Save and
 * remove rewrite the whole list under the same key that load reads.
 */
package com.o3.o3wallet.states

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.BtcTxListItem
import com.o3.o3wallet.models.DotTxItem
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.NFTTxItem
import com.o3.o3wallet.models.ONTTxItem
import com.o3.o3wallet.models.TxListItem
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import com.o3.o3wallet.utils.CommonUtils

object TransactionState {
    /**
     * One Gson instance parses the cached lists and also writes them back.
     */
    private val gson = Gson()

    // BTC
    fun loadBtcConfirmTxs(): ArrayList<BtcTxListItem> {
        val address = AppPreferences.chosenAddress
        // This key must match the one in saveBtcConfirmTx and removeBtcConfirmTx, or saved entries
        // never show up here.
        val oldCache = CacheStore.getInstance(BaseApplication.CONTEXT).getString(address + "_btc_tx_confirming")
        // Missing or malformed JSON ends up as null, and the null-safe forEach below then yields
        // an empty list.
        val confirmedList = try {
            gson.fromJson<ArrayList<BtcTxListItem>>(oldCache, object : TypeToken<ArrayList<BtcTxListItem>>() {}.type)
        } catch (e: Throwable) {
            null
        }
        val validConfirmList = ArrayList<BtcTxListItem>()
        // Current time in seconds, so block_time is compared as seconds too.
        val time = System.currentTimeMillis() / 1000
        confirmedList?.forEach {
            // Keeps entries under three days old: 86400 * 3 = 259200 seconds, so an entry 259199
            // seconds old stays and one 259200 seconds old is dropped.
            if (time - it.block_time < 86400 * 3) {
                validConfirmList.add(it)
            }
        }
        return validConfirmList
    }

    fun findBtcTx(txid: String): BtcTxListItem? {
        // first throws when nothing matches, and the catch turns that into null.
        return try { loadBtcConfirmTxs().first { it.txid == txid } } catch (e: Throwable) { null }
    }


    fun loadNftConfirmTxs(assetId: String): ArrayList<NFTTxItem> {
        val address = AppPreferences.chosenAddress
        val oldCache = CacheStore.getInstance(BaseApplication.CONTEXT).getString("NFT_" + address + "_" + assetId)
        val confirmedList = try {
            gson.fromJson<ArrayList<NFTTxItem>>(oldCache, object : TypeToken<ArrayList<NFTTxItem>>() {}.type)
        } catch (e: Throwable) {
            null
        }
        val validConfirmList = ArrayList<NFTTxItem>()
        val time = System.currentTimeMillis() / 1000
        confirmedList?.forEach {
            // NFT entries expire after 180 seconds, so one with a block_time 200 seconds ago is
            // dropped.
            if (time - it.block_time < 180) {
                validConfirmList.add(it)
            }
        }
        return validConfirmList
    }

    // ONT
    fun loadOntConfirmTxs(assetName: String): ArrayList<ONTTxItem> {
        val address = AppPreferences.chosenAddress
        val oldCache = CacheStore.getInstance(BaseApplication.CONTEXT).getString("ONT_" + address + "_" + assetName)
        val confirmedList = try {
            gson.fromJson<ArrayList<ONTTxItem>>(oldCache, object : TypeToken<ArrayList<ONTTxItem>>() {}.type)
        } catch (e: Throwable) {
            null
        }
        val validConfirmList = ArrayList<ONTTxItem>()
        val time = System.currentTimeMillis() / 1000
        confirmedList?.forEach {
            // ONT entries are aged by tx_time rather than block_time, with the same 180-second
            // cutoff.
            if (time - it.tx_time < 180) {
                validConfirmList.add(it)
            }
        }
        return validConfirmList
    }

    fun loadAssetConfirmTxs(assetId: String): ArrayList<TxListItem> {
        val address = AppPreferences.chosenAddress
        // Plain asset lists use address_assetId as the key, with no chain tag; saveAssetConfirmTx
        // writes the same key.
        val oldCache = CacheStore.getInstance(BaseApplication.CONTEXT).getString(address + "_" + assetId)
        val confirmedList = try {
            gson.fromJson<ArrayList<TxListItem>>(oldCache, object : TypeToken<ArrayList<TxListItem>>() {}.type)
        } catch (e: Throwable) {
            null
        }
        val validConfirmList = ArrayList<TxListItem>()
        val time = System.currentTimeMillis() / 1000
        confirmedList?.forEach {
            if (time - it.block_time < 180) {
                validConfirmList.add(it)
            }
        }
        return validConfirmList
    }

    fun findAssetTx(assetId: String, txid: String): TxListItem? {
        return try { loadAssetConfirmTxs(assetId).first { it.txid == txid } } catch (e: Throwable) { null }
    }

    fun findOntTx(assetName: String, txid: String): ONTTxItem? {
        // ONT items are matched on tx_hash, not txid.
        return try { loadOntConfirmTxs(assetName).first { it.tx_hash == txid } } catch (e: Throwable) { null }
    }

    // DOT
    fun loadDotConfirmTxs(): ArrayList<DotTxItem> {
        val address = AppPreferences.chosenAddress
        val oldCache = CacheStore.getInstance(BaseApplication.CONTEXT).getString(address + "_dot_tx_confirming")
        val confirmedList = try {
            gson.fromJson<ArrayList<DotTxItem>>(oldCache, object : TypeToken<ArrayList<DotTxItem>>() {}.type)
        } catch (e: Throwable) {
            null
        }
        val validConfirmList = ArrayList<DotTxItem>()
        val time = System.currentTimeMillis() / 1000
        confirmedList?.forEach {
            if (time - it.block_time < 86400 * 3) {
                validConfirmList.add(it)
            }
        }
        return validConfirmList
    }

    fun findDotTx(txid: String): DotTxItem? {
        // DOT items are matched on extrinsic_hash.
        return try { loadDotConfirmTxs().first { it.extrinsic_hash == txid } } catch (e: Throwable) { null }
    }

    // ETH
    fun loadEthConfirmTxs(contract: String, chainType: String): ArrayList<EthTxListItem> {
        val address = AppPreferences.chosenAddress
        // Lowercasing and hex prefixing make the key independent of how the caller writes the
        // contract, so save, load and remove reach the same entry.
        val contract = CommonUtils.addHexPrefix(contract.lowercase())
        // The key joins address, lowercased chain type and contract, so each token on each chain
        // keeps its own list.
        val oldCache = CacheStore.getInstance(BaseApplication.CONTEXT).getString(address + "_" + chainType.lowercase() + "_tx_confirming" + "_" + contract)
        val confirmedList = try {
            gson.fromJson<ArrayList<EthTxListItem>>(oldCache, object : TypeToken<ArrayList<EthTxListItem>>() {}.type)
        } catch (e: Throwable) {
            null
        }
        val validConfirmList = ArrayList<EthTxListItem>()
        val time = System.currentTimeMillis() / 1000
        confirmedList?.forEach {
            if (time - it.block_time < 86400 * 3) {
                validConfirmList.add(it)
            }
        }
        CommonUtils.log(validConfirmList.toString())
        return validConfirmList
    }

    fun findEthTx(contract: String, txid: String, chainType: String): EthTxListItem? {
        val contract = CommonUtils.addHexPrefix(contract.lowercase())
        return try { loadEthConfirmTxs(contract, chainType).first { it.txid == txid } } catch (e: Throwable) { null }
    }

    fun saveBtcConfirmTx(pushData: BtcTxListItem) {
        val address = AppPreferences.chosenAddress
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        // Loading first prunes entries past the three-day window, so saving also cleans the stored
        // list.
        val list = loadBtcConfirmTxs()
        list.add(0, pushData)
        // After the insert at the front, the list is reordered newest block_time first, and a
        // single entry needs no sort. For example, block_times 50, 90 and 70 become 90, 70 and 50.
        if (list.size > 1) {
            list.sortByDescending { it.block_time }
        }
        cacheStore.put(address + "_btc_tx_confirming", gson.toJson(list))
    }


    fun saveNftConfirmTx(assetId: String, pushData: NFTTxItem) {
        val address = AppPreferences.chosenAddress
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val list = loadNftConfirmTxs(assetId)
        // NFT lists are not sorted: the newest push simply sits at index 0, ahead of the entries
        // that survived the 180-second filter.
        list.add(0, pushData)
        cacheStore.put("NFT_" + address + "_" + assetId, gson.toJson(list), 120)
    }

    fun findNftTx(assetId: String, txid: String): NFTTxItem? {
        return try { loadNftConfirmTxs(assetId).first { it.txid == txid } } catch (e: Throwable) { null }
    }

    fun saveOntConfirmTx(assetName: String, pushData: ONTTxItem) {
        val address = AppPreferences.chosenAddress
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val list = loadOntConfirmTxs(assetName)
        // ONT lists are likewise left unsorted, with the new item first.
        list.add(0, pushData)
        cacheStore.put("ONT_" + address + "_" + assetName, gson.toJson(list), 120)
    }

    fun saveAssetConfirmTx(assetId: String, pushData: TxListItem) {
        val address = AppPreferences.chosenAddress
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val list = loadAssetConfirmTxs(assetId)
        list.add(0, pushData)
        cacheStore.put(address + "_" + assetId, gson.toJson(list), 120)
    }

    fun saveDotConfirmTx(pushData: DotTxItem) {
        val address = AppPreferences.chosenAddress
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val list = loadDotConfirmTxs()
        list.add(0, pushData)
        if (list.size > 1) {
            list.sortByDescending { it.block_time }
        }
        cacheStore.put(address + "_dot_tx_confirming", gson.toJson(list))
    }

    /**
     * chainType defaults to the current wallet type, so callers on the active chain can omit it.
     * It must equal the value later passed to load, find and remove, or the entry is stored under
     * a different key.
     */
    fun saveEthConfirmTx(contract: String, pushData: EthTxListItem, chainType: String = AppPreferences.walletType) {
        val contract = CommonUtils.addHexPrefix(contract.lowercase())
        val address = AppPreferences.chosenAddress
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        // The contract is already normalised here, and load normalises it again before building
        // the key.
        val list = loadEthConfirmTxs(contract, chainType)
        list.add(0, pushData)
        if (list.size > 1) {
            list.sortByDescending { it.block_time }
        }
        cacheStore.put(address + "_" + chainType.lowercase() + "_tx_confirming" + "_" + contract, gson.toJson(list))
    }

    fun removeBtcConfirmTx(txid: String?) {
        val address = AppPreferences.chosenAddress
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val list = loadBtcConfirmTxs()
        // Removes every entry with this txid, and a null txid removes only entries whose txid is
        // also null.
        list.removeAll { it.txid == txid }
        cacheStore.put(address + "_btc_tx_confirming", gson.toJson(list))
    }


    fun removeDotConfirmTx(txid: String?, nonce: Long?) {
        val address = AppPreferences.chosenAddress
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val list = loadDotConfirmTxs()
        // Drops entries by hash first. Then, if a nonce is given, it drops every entry at or below
        // that nonce, so nonce 5 removes nonces 3, 4 and 5 and keeps 6.
        list.removeAll { it.extrinsic_hash == txid }
        nonce?.apply {
            list.removeAll { it.nonce <= this }
        }
        cacheStore.put(address + "_dot_tx_confirming", gson.toJson(list))
    }

    fun removeEthConfirmTx(contract: String, txid: String? = null, nonce: Long? = null, chainType: String) {
        val contract = CommonUtils.addHexPrefix(contract.lowercase())
        val address = AppPreferences.chosenAddress
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val list = loadEthConfirmTxs(contract, chainType)
        // With the default null txid, this step removes only entries that lack a txid, so callers
        // can clear entries by nonce alone.
        list.removeAll { it.txid == txid }
        nonce?.apply {
            // Every entry whose nonce is at or below the given one is dropped, regardless of its
            // txid.
            list.removeAll { it.nonce <= this }
        }
        // The list is written back under the same composite key that loadEthConfirmTxs reads,
        // after both filters have run.
        cacheStore.put(address + "_" + chainType.lowercase() + "_tx_confirming" + "_" + contract, gson.toJson(list))
    }

    fun removeOntConfirmTx(assetName: String, txid: String?) {
        val address = AppPreferences.chosenAddress
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val list = loadOntConfirmTxs(assetName)
        // ONT entries are removed by tx_hash, matching how findOntTx looks them up.
        list.removeAll { it.tx_hash == txid }
        // The filtered list replaces the old value under the same ONT key that load reads.
        cacheStore.put("ONT_" + address + "_" + assetName, gson.toJson(list))
    }
}
