/*
 * Builds the ordered asset list a wallet shows, and keeps per-address watch lists of assets and
 * NFTs as JSON in CacheStore. getAssetItems makes NEO and GAS lead the list in that order, then
 * appends nep5 tokens. Those tokens are sorted by fiat value, with balance breaking ties, only
 * when both prices and rate are given. Each watch function reads the list stored under a key built
 * from AppPreferences.chosenAddress, changes it and writes the whole list back, so it acts on
 * whichever address is chosen at call time. Parse failures fall back to an empty list.
 */
package com.o3.o3wallet.states

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.AllAssets
import com.o3.o3wallet.models.AssetItem
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.NFT
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import com.o3.o3wallet.utils.CommonUtils
import java.util.Collections

object AssetState {

    /**
     * One Gson instance serves every read and write here; the TypeToken subclasses below give it
     * the ArrayList element type, which Gson cannot infer from a generic call at runtime.
     */
    private val gson = Gson()

    /**
     * Mutates haveAsset.asset in place before copying it, so the caller's AllAssets also ends up
     * holding NEO and GAS. Only lists of size 0, 1 or 2 are adjusted; a list of three or more is
     * copied unchanged.
     */
    fun getAssetItems(haveAsset: AllAssets, prices: JsonObject? = null, rate: FiatRate? = null): ArrayList<AssetItem> {


        // Zero-balance placeholders, inserted only when the account's asset list lacks NEO or GAS.
        val gasAssetItem = AssetItem(
            "0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7",
            "0",
            "GAS",
            "GAS",
            "UtilityToken",
            0
        )
        val neoAssetItem = AssetItem(
            "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b",
            "0",
            "NEO",
            "NEO",
            "GoverningToken",
            0
        )

        if (haveAsset.asset.isNullOrEmpty()) {
            // Add both NEO & GAS
            haveAsset.asset = arrayListOf(neoAssetItem, gasAssetItem)
        } else if (haveAsset.asset?.size == 1) {
            // Holds NEO's index in the one-item list: 0 when that item is NEO, -1 otherwise.
            // Example: [GAS] gives -1, so NEO is inserted in front, giving [NEO, GAS]; [NEO] gives
            // 0, so GAS is appended. Any single item other than NEO gets NEO placed before it.
            val isFirstAssetNEO =
                haveAsset.asset?.indexOfFirst { it.asset_id == "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b" }
            // Add either NEO or GAS
            if ((isFirstAssetNEO ?: -1) < 0) {
                haveAsset.asset?.add(0, neoAssetItem)
            } else {
                haveAsset.asset?.add(gasAssetItem)
            }
        }

        // Also covers lists that arrived with two entries; for example [GAS, NEO] is swapped to
        // [NEO, GAS].
        if (haveAsset.asset?.size == 2) {
            // Sort in order [NEO, GAS]
            if (haveAsset.asset!![0].asset_id != "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b") {
                Collections.swap(haveAsset.asset!!, 0, 1)
            }
        }

        val retval = arrayListOf<AssetItem>()

        // The !! holds because a null or empty asset list was replaced above.
        retval.addAll(haveAsset.asset!!)

        // Fiat values need both prices and rate; if either is missing, nep5 tokens keep their
        // incoming order.
        if (prices != null && rate != null) {
            val predicate =
                AssetBalanceTieComparator(
                    AssetBalanceComparator(
                        prices,
                        rate
                    )
                )
            // sortedWith returns a new list and leaves haveAsset.nep5 as it was; a null nep5 adds
            // nothing.
            retval.addAll(haveAsset.nep5?.sortedWith(predicate) ?: arrayListOf())
        } else {
            retval.addAll(haveAsset.nep5 ?: arrayListOf())
        }

        return retval
    }

    // On equal fiat value, falls back to the balance, highest first
    class AssetBalanceTieComparator(val comparator: Comparator<AssetItem>) : Comparator<AssetItem> {
        /**
         * compareValues gets its arguments reversed so larger balances come first. A balance that
         * is null or not a number becomes null, which compareValues ranks lowest, so it sorts
         * last. Example: equal fiat values with o1 balance "12" and o2 balance "5" give
         * compareValues(5, 12), which is negative, so "12" comes first.
         */
        override fun compare(o1: AssetItem, o2: AssetItem): Int {
            val cmp = comparator.compare(o1, o2)
            return if (cmp == 0) {
                compareValues(o2.balance?.toBigDecimalOrNull(), o1.balance?.toBigDecimalOrNull())
            } else {
                cmp
            }
        }
    }

    // Orders by fiat value, highest first
    class AssetBalanceComparator(val prices: JsonObject, val rate: FiatRate) : Comparator<AssetItem> {
        /**
         * o2 is passed first so the order is descending; fiat values are recomputed through
         * CommonUtils.getFiatValue on every comparison.
         */
        override fun compare(o1: AssetItem, o2: AssetItem): Int {
            return compareValues(
                CommonUtils.getFiatValue(o2.balance, prices, rate, o2.symbol, o2.asset_id),
                CommonUtils.getFiatValue(o1.balance, prices, rate, o1.symbol, o1.asset_id)
            )
        }
    }

    /**
     * These TypeToken subclasses differ only in name; each yields the same ArrayList<AssetItem>
     * type.
     */
    class AssetWatchAddType : TypeToken<ArrayList<AssetItem>>()

    class AssetWatchRemoveType : TypeToken<ArrayList<AssetItem>>()

    class AssetWatchGetType : TypeToken<ArrayList<AssetItem>>()

    class NftWatchAddType : TypeToken<ArrayList<NFT>>()

    class NftWatchRemoveType : TypeToken<ArrayList<NFT>>()

    class NftWatchGetType : TypeToken<ArrayList<NFT>>()

    /**
     * Appends without checking for an NFT with the same asset_id, so adding one twice stores it
     * twice. nftRmWatch later removes every copy. A null parse result starts a new one-item list.
     */
    fun addWatchNft(asset: NFT) {
        val localCacheFactory = CacheStore.getInstance(BaseApplication.CONTEXT)
        val currentAddress = AppPreferences.chosenAddress

        var tokenList: ArrayList<NFT>? = try {
            gson.fromJson<ArrayList<NFT>>(localCacheFactory.getString("${currentAddress}_nft_watch"), NftWatchAddType().type)
        } catch (e: Throwable) {
            arrayListOf<NFT>()
        }

        if (tokenList == null) {
            tokenList = arrayListOf(asset)
        } else {
            tokenList.add(asset)
        }

        localCacheFactory.put("${currentAddress}_nft_watch", gson.toJson(tokenList))
    }

    fun nftRmWatch(asset: NFT) {
        val localCacheFactory = CacheStore.getInstance(BaseApplication.CONTEXT)
        val currentAddress = AppPreferences.chosenAddress

        val tokenList = try {
            gson.fromJson<ArrayList<NFT>>(localCacheFactory.getString("${currentAddress}_nft_watch"), NftWatchRemoveType().type) ?: arrayListOf<NFT>()
        } catch (e: Throwable) {
            arrayListOf<NFT>()
        }

        // Matches on asset_id only and removes every entry that has it; the list is written back
        // even when nothing matched.
        tokenList.removeAll { it.asset_id == asset.asset_id }

        localCacheFactory.put("${currentAddress}_nft_watch", gson.toJson(tokenList))
    }

    /**
     * Read afresh from the cache on every access, under the address chosen at that moment. The
     * returned list is never written back, so changes to it don't persist.
     */
    val watchNfts: ArrayList<NFT>
        get() {
            val localCacheFactory = CacheStore.getInstance(BaseApplication.CONTEXT)
            val currentAddress = AppPreferences.chosenAddress

            val tokenList: ArrayList<NFT> = try {
                gson.fromJson<ArrayList<NFT>>(localCacheFactory.getString("${currentAddress}_nft_watch"), NftWatchGetType().type)
            } catch (e: Throwable) {
                arrayListOf<NFT>()
            }
            return tokenList
        }

    /**
     * Same read, append and write cycle as addWatchNft, on the _asset_watch key, also with no
     * duplicate check.
     */
    fun addWatchAsset(asset: AssetItem) {
        val localCacheFactory = CacheStore.getInstance(BaseApplication.CONTEXT)
        val currentAddress = AppPreferences.chosenAddress

        var tokenList: ArrayList<AssetItem>? = try {
            gson.fromJson<ArrayList<AssetItem>>(localCacheFactory.getString("${currentAddress}_asset_watch"), AssetWatchAddType().type)
        } catch (e: Throwable) {
            arrayListOf<AssetItem>()
        }

        if (tokenList == null) {
            tokenList = arrayListOf(asset)
        } else {
            tokenList.add(asset)
        }

        localCacheFactory.put("${currentAddress}_asset_watch", gson.toJson(tokenList))
    }

    fun rmWatch(asset: AssetItem) {
        val localCacheFactory = CacheStore.getInstance(BaseApplication.CONTEXT)
        val currentAddress = AppPreferences.chosenAddress

        val tokenList = try {
            gson.fromJson<ArrayList<AssetItem>>(localCacheFactory.getString("${currentAddress}_asset_watch"), AssetWatchRemoveType().type) ?: arrayListOf<AssetItem>()
        } catch (e: Throwable) {
            arrayListOf<AssetItem>()
        }

        // Every watched entry with the given asset_id is removed.
        tokenList.removeAll { it.asset_id == asset.asset_id }

        localCacheFactory.put("${currentAddress}_asset_watch", gson.toJson(tokenList))
    }

    val watchAssets: ArrayList<AssetItem>
        get() {
            val localCacheFactory = CacheStore.getInstance(BaseApplication.CONTEXT)
            val currentAddress = AppPreferences.chosenAddress

            val tokenList: ArrayList<AssetItem> = try {
                val list: ArrayList<AssetItem> =
                    gson.fromJson<ArrayList<AssetItem>>(localCacheFactory.getString("${currentAddress}_asset_watch"), AssetWatchGetType().type)

                // Sorting happens only on read, so stored order stays insertion order. The sort is
                // stable, so entries with equal is_risk keep that order.
                if (list.size > 1) {
                    list.sortWith(AssetRiskComparator())
                }

                list
            } catch (e: Throwable) {
                arrayListOf<AssetItem>()
            }

            return tokenList
        }

    /**
     * Ascending by is_risk; compareValues ranks a null before any value.
     */
    class AssetRiskComparator : Comparator<AssetItem> {
        override fun compare(a: AssetItem, b:AssetItem): Int {
            return compareValues(a.is_risk, b.is_risk)
        }
    }
}
