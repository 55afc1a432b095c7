/*
 * Classifies a swap between two assets into a route type, picks the contract or pool address for
 * that route, and keeps the token lists and pending-transaction cache the swap screens use. Asset
 * data comes from two places: fixed O3 and cross-chain entries in code, and home and swap lists
 * that are loaded lazily from preferences and replaced in place by updateSwapAssets. getSwapType
 * is the hub, and getSwapContractAddress and getPoolAddress both derive their result from its
 * enum. Pending transactions are stored per chosen address, newest first, and are dropped after
 * thirty minutes on read. formatAmountWithRate turns an amount into a fiat string using a rate
 * JSON tree.
 */
package com.o3.o3wallet.utils.swap

import android.content.Context
import com.github.salomonbrys.kotson.forEach
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.models.SwapTxCache
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import com.o3.o3wallet.utils.CommonUtils
import java.math.BigDecimal
import java.math.BigInteger

object SwapUtils {
    private val gson = Gson()

    /**
     * getSymbols returns this same list instance, so callers share it.
     */
    private val symbols = arrayListOf("BTC", "ETH", "NEO", "ONT", "USD", "FLM", "SWTH")

    /**
     * Equal to 2^256 − 1 (64 hex f digits), and getMaxUint256 returns this one instance.
     */
    private val MAX_UINT256 = BigInteger("ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff", 16)

    /**
     * Entries for isO3Asset, which compares only the address, ignoring case, so the chain plays no
     * part there.
     */
    private val o3Assets = arrayListOf(
            SwapAsset("", "O3", "0xEe9801669C6138E84bD50dEB500827b776777d28", "", 18, ChainEnum.ETH.name),
            SwapAsset("", "O3", "0xEe9801669C6138E84bD50dEB500827b776777d28", "", 18, ChainEnum.BSC.name),
            SwapAsset("", "O3", "0xEe9801669C6138E84bD50dEB500827b776777d28", "", 18, ChainEnum.HECO.name)
    )

    /**
     * The last constructor argument is the poolId, and the is*Asset checks filter on it (1,
     * PolyUtils.defaultChainId, 4). An asset counts for a route only when its address sits in the
     * group with that poolId.
     */
    private val crossChainAssets = arrayListOf(
            // erc20 usdt
            SwapAsset("", "USDT", "0xdac17f958d2ee523a2206206994597c13d831ec7", "", 6, ChainEnum.ETH.name, 1),
            SwapAsset("", "BUSD", "0xe9e7cea3dedca5984780bafc599bd69add087d56", "", 18, ChainEnum.BSC.name, 1),
            SwapAsset("", "HUSD", "0x0298c2b32eae4da002a15f36fdf7615bea3da047", "", 8, ChainEnum.HECO.name, 1),

            // erc20 weth
            SwapAsset("", "WETH", "0xc02aaa39b223fe8d0a0e5c4f27ead9083c756cc2", "", 18, ChainEnum.ETH.name, PolyUtils.defaultChainId),
            SwapAsset("", "ETH", "0x2170ed0880ac9a755fd29b2688956bd959f933f8", "", 18, ChainEnum.BSC.name, PolyUtils.defaultChainId),
            SwapAsset("", "ETH", "0x64ff637fb478863b7468bc97d30a5bf3a428a1fd", "", 18, ChainEnum.HECO.name, PolyUtils.defaultChainId),


            SwapAsset("", "WBTC", "0x2260fac5e5542a773aa44fbcfedf7c193bc2c599", "", 8, ChainEnum.ETH.name, 4),
            SwapAsset("", "BTCB", "0x7130d2a12b9bcbfae4f2634d864a1ee1ce3ead9c", "", 18, ChainEnum.BSC.name, 4),
            SwapAsset("", "HBTC", "0x66a79d23e58475d2738179ca52cd0b41d73f0bea", "", 18, ChainEnum.HECO.name, 4)
    )

    /**
     * Parsed once on first use from preferences, and a null result or any parse error yields an
     * empty list. updateSwapAssets later clears and refills this same instance, so references
     * obtained from getHomeAssets see the new content.
     */
    private val homeAssets: ArrayList<SwapAsset> by lazy {
        try {
            gson.fromJson<ArrayList<SwapAsset>>(AppPreferences.getSwapHomeAssetList(), HomeAssetListType().type) ?: ArrayList()
        } catch (e: Throwable){
            ArrayList()
        }
    }

    /**
     * Uses the same loading rule as homeAssets; findAsset searches this list and updateSwapAssets
     * replaces its content in place.
     */
    private val swapAssets: ArrayList<SwapAsset> by lazy {
        try {
            gson.fromJson<ArrayList<SwapAsset>>(AppPreferences.swapAssetList, SwapAssetListType().type) ?: ArrayList()
        } catch (e: Throwable){
            ArrayList()
        }
    }

    /**
     * Maps the route from getSwapType to a PolyUtils.chainContracts key: defaultChainId for ETH
     * cross-chain, 4 for BTC cross-chain, and 1 for every other type, same-chain swaps included.
     * The !! throws if the map lacks that key.
     */
    fun getSwapContractAddress(fromAsset: SwapAsset, toAsset: SwapAsset): String {
        var swapType = SwapUtils.getSwapType(fromAsset, toAsset)
        var address = when (swapType) {
            SwapTypeEnum.SwapEthCrossChainEnum -> {
                PolyUtils.chainContracts[PolyUtils.defaultChainId]!!
            }
            SwapTypeEnum.SwapBTCCrossChainEnum -> {
                PolyUtils.chainContracts[4]!!
            }
            else -> {
                PolyUtils.chainContracts[1]!!
            }
        }

        return address
    }

    /**
     * Returns one symbol per hash, in order, with "" for hashes not found. When asset is given,
     * only the last hash is looked up on asset.chain, and the rest use findAsset's default chain.
     * The local list shadows the symbols field.
     */
    fun getSymbolsForHashes(hashList: ArrayList<String>, asset: SwapAsset?): ArrayList<String> {
        var symbols = arrayListOf<String>()
        for ((index, hash) in hashList.withIndex()) {
            var symbol = if (index == hashList.size - 1 && asset != null) {
                findAsset(hash, asset.chain)?.symbol ?: ""
            } else {
                findAsset(hash)?.symbol ?: ""
            }

            symbols.add(symbol)
        }

        return  symbols
    }


    /**
     * Matches on address after adding the hex prefix to both sides, ignoring case, and on an exact
     * chain string; chain defaults to AppPreferences.walletType. Returns the first match or null.
     */
    fun findAsset(hash: String, chain: String? = null): SwapAsset? {
        var walletType = AppPreferences.walletType
        var chainFilter = chain ?: walletType

        return swapAssets.firstOrNull {
            CommonUtils.addHexPrefix(it.address).equals(CommonUtils.addHexPrefix(hash), true) && it.chain == chainFilter
        }
    }

    fun isO3Asset(assetHash: String): Boolean {
        return o3Assets.any { it.address.equals(assetHash, true) }
    }

    /**
     * True when the address is in the poolId 1 group (the USDT, BUSD and HUSD entries).
     */
    fun isPolyAsset(assetHash: String): Boolean {
        return crossChainAssets.filter { it.poolId == 1 }.any { it.address.equals(assetHash, true) }
    }

    /**
     * An all-zero asset address counts only when asset.chain is ETH; any other address must match
     * an entry in the defaultChainId group, ignoring case.
     */
    fun isEthCrossChainAsset(asset: SwapAsset): Boolean {
        return crossChainAssets.filter { it.poolId == PolyUtils.defaultChainId }.any {
            if (asset.address.equals("0x0000000000000000000000000000000000000000", true)) {
                asset.chain == ChainEnum.ETH.name
            } else {
                it.address.equals(asset.address, true)
            }
        }
    }

    fun isBtcCrossChainAsset(assetHash: String): Boolean {
        return crossChainAssets.filter { it.poolId == 4 }.any { it.address.equals(assetHash, true) }
    }

    /**
     * Only route types carrying a poolId (SwapPolyEnum, SwapEthCrossChainEnum,
     * SwapBTCCrossChainEnum) reach the lookup, which is keyed by poolId and then by
     * targetAsset.chain. Every other type, or a missing entry, gives "".
     */
    fun getPoolAddress(fromAsset: SwapAsset, toAsset: SwapAsset, targetAsset: SwapAsset): String {
        var swapType = getSwapType(fromAsset, toAsset)
        var contractAddress = if (swapType.poolId != null) {
            PolyUtils.chainContractsByChainId[swapType.poolId]?.get(targetAsset.chain)
        } else null

        return contractAddress ?: ""
    }

    /**
     * 判断交易类型函数
     */
    fun getSwapType(fromAsset: SwapAsset, toAsset: SwapAsset): SwapTypeEnum {
        // For different chains the group checks run in this order, and the first group that holds
        // both assets wins. For example, USDT on ETH to BUSD on BSC are both poolId 1, which gives
        // SwapPolyEnum. Pairs with no common group fall back on whether the source address is all
        // zeros.
        var swapType = if (fromAsset.chain != toAsset.chain) {
            if (isPolyAsset(fromAsset.address) && isPolyAsset(toAsset.address)) {
                SwapTypeEnum.SwapPolyEnum
            } else if (isO3Asset(fromAsset.address) && isO3Asset(toAsset.address)) {
                SwapTypeEnum.SwapO3Enum
            }else if (isEthCrossChainAsset(fromAsset) && isEthCrossChainAsset(toAsset)) {
                SwapTypeEnum.SwapEthCrossChainEnum
            } else if (isBtcCrossChainAsset(fromAsset.address) && isBtcCrossChainAsset(toAsset.address)) {
                SwapTypeEnum.SwapBTCCrossChainEnum
            }  else if (fromAsset.address == "0x0000000000000000000000000000000000000000") {
                SwapTypeEnum.SwapEthToTokenCrossChainEnum
            } else {
                SwapTypeEnum.SwapTokenToTokenCrossChainEnum
            }
        } else if (fromAsset.chain == ChainEnum.NEO.name) {
            SwapTypeEnum.SwapNeoEnum
        } else if (fromAsset.address == "0x0000000000000000000000000000000000000000"
                && toAsset.address.equals(AggregatorUtils.wrappedAddresses[toAsset.chain] as String?, true)) {
            SwapTypeEnum.SwapEthNativeEthToToken
        } else if (toAsset.address == "0x0000000000000000000000000000000000000000"
                && fromAsset.address.equals(AggregatorUtils.wrappedAddresses[fromAsset.chain] as String?, true)) {
            SwapTypeEnum.SwapEthNativeTokenToEth
        } else {
            if (toAsset.address == "0x0000000000000000000000000000000000000000") {
                SwapTypeEnum.SwapTokenToEthEnum
            } else if (fromAsset.address == "0x0000000000000000000000000000000000000000") {
                SwapTypeEnum.SwapEthToTokenEnum
            } else SwapTypeEnum.SwapTokenToTokenEnum
        }

        CommonUtils.log(swapType.name)

        return swapType
    }

    /**
     * 获取缓存的交易
     */
    fun getCachedSwapTxs(): ArrayList<SwapTxCache> {
        // Reads the list stored under the chosen address plus "_swap"; missing or unparsable data
        // gives an empty list.
        var address = AppPreferences.chosenAddress

        var txs = CacheStore.getInstance(BaseApplication.CONTEXT).getString(address + "_swap")

        var arr =  try {
            gson.fromJson<ArrayList<SwapTxCache>>(txs, SwapTxCacheListType().type) ?: arrayListOf()
        } catch (e: Throwable){
            arrayListOf<SwapTxCache>()
        }


        // createTime is compared in seconds, and entries 1800 s old or more are left out. For
        // example, createTime 1000 at now 2900 is 1900 s old and is dropped. The stored data is
        // not rewritten here.
        var now = System.currentTimeMillis() / 1000
        var newArr = ArrayList<SwapTxCache>()
        arr?.forEach {
            if (now - it.createTime < 60 * 30) {
                newArr.add(it)
            }
        }
        return newArr
    }

    /**
     * 存储交易
     */
    fun addSwapTx(pushData: SwapTxCache){
        // Starts from the filtered list, so saving also prunes stale entries; the new transaction
        // goes to index 0, newest first.
        var address = AppPreferences.chosenAddress
        var cache = CacheStore.getInstance(BaseApplication.CONTEXT)
        var txs = getCachedSwapTxs()

        txs.add(0, pushData)

        var jo = gson.toJson(txs)
        cache.put(address + "_swap", jo, 60 * 60 * 2)
    }

    /**
     * 保存交易
     */
    fun saveSwapTxs(data: ArrayList<SwapTxCache>){
        // Overwrites the whole stored list with data as given, without the age filter, using the
        // same key and 7200 value as addSwapTx.
        var address = AppPreferences.chosenAddress
        var cache = CacheStore.getInstance(BaseApplication.CONTEXT)

        cache.put(address + "_swap", gson.toJson(data), 60 * 60 * 2)
    }

    /**
     * 计算得到和最大uint256相同位数的代表无限大的值
     */
    fun getMaxUint256(): BigInteger {
        return MAX_UINT256
    }

    /**
     * 根据精度，获得实际的amount
     */
    fun toRawAmount(asset: SwapAsset, amount: String): BigDecimal {
        // Scales by 10^decimals, so "1.5" with 6 decimals gives 1500000; a non-numeric amount
        // throws NumberFormatException.
        return BigDecimal(amount).multiply(BigDecimal(10).pow(asset.decimals))
    }


    /**
     * Reads the bundled swapAssets.json from the app assets as UTF-8; updateSwapAssets uses it
     * when given an empty string.
     */
    private fun readSwapAssetsJson(context: Context): String {
        var inputStream = context.assets.open("swapAssets.json")
        var length = inputStream.available()
        val buffer = ByteArray(length)
        inputStream.read(buffer)
        inputStream.close()

        return String(buffer, Charsets.UTF_8)
    }

    fun updateSwapAssets(context: Context, _json: String) {
        var txt = if (_json == "") readSwapAssetsJson(context) else _json

        // The JSON must be an object whose keys each hold an array of assets.
        var jsonObj = gson.fromJson<JsonObject>(txt, JsonTreeType().type)

        var arr = ArrayList<SwapAsset>()

        // A group that fails to parse is skipped, since return@forEach acts as continue. The
        // "recommend" key, in any case, replaces homeAssets and is persisted at once, and it is
        // not added to swapAssets. All other groups are concatenated in key order.
        jsonObj.forEach { key, jsonElement ->
            var arr2 = try {
                gson.fromJson<ArrayList<SwapAsset>>(jsonElement, SaveAssetListType().type)
            } catch (e: Throwable){
                return@forEach
            }
            var newKey = key.toLowerCase()
            if (newKey == "recommend") {
                homeAssets.removeAll(homeAssets)
                homeAssets.addAll(arr2)
                AppPreferences.setSwapHomeAssetList(gson.toJson(homeAssets))
            } else {
                arr.addAll(arr2)
            }

        }
        // Cleared and refilled in place, then saved, so the lazy instance stays the one callers
        // hold.
        swapAssets.removeAll(swapAssets)
        swapAssets.addAll(arr)

        var str = gson.toJson(swapAssets)
        AppPreferences.swapAssetList = str
    }

    fun getSymbols() = symbols

    /**
     * Java callers see this as getHomeAssetsFn.
     */
    @JvmName("getHomeAssetsFn")
    fun getHomeAssets() = homeAssets

    /**
     * Returns the fixed crossChainAssets list; the JSON-loaded list comes from getSwapAssetList.
     */
    @JvmName("getSwapAssetsFn")
    fun getSwapAssets() = crossChainAssets

    fun getSwapAssetList() = swapAssets

    /**
     * Any exception, including one from a non-numeric amountStr, is logged and gives rateSymbol +
     * " 0".
     */
    fun formatAmountWithRate(asset: SwapAsset?, amountStr: String, rateSymbol: String, rateJson: JsonObject, fiatRate: FiatRate): String {
        return try {
            // test amount
            BigDecimal(amountStr)

            var symbol = asset?.symbol?.toLowerCase() ?: ""
            var hash = asset?.address ?: ""
            var chain = asset?.chain

            // Picks the per-chain sub-object of rateJson by chain name; an unknown chain or a
            // missing key gives an empty object.
            var localRateJson = when (chain) {
                ChainEnum.NEO.name -> {
                    if (rateJson["neo2"] != null) rateJson.getAsJsonObject("neo2") else JsonObject()
                }
                ChainEnum.ONT.name -> {
                    if (rateJson["ont"] != null) rateJson.getAsJsonObject("ont") else JsonObject()
                }
                ChainEnum.ETH.name -> {
                    if (rateJson["eth"] != null) rateJson.getAsJsonObject("eth") else JsonObject()
                }
                ChainEnum.BSC.name -> {
                    if (rateJson["bsc"] != null) rateJson.getAsJsonObject("bsc") else JsonObject()
                }
                ChainEnum.HECO.name -> {
                    if (rateJson["heco"] != null) rateJson.getAsJsonObject("heco") else JsonObject()
                }
                else -> JsonObject()
            }

            // Substring tests run in this order, so "wbtc", "btcb" and "hbtc" all take the btc
            // branch, which passes the whole rateJson rather than the per-chain part. The usd
            // branch multiplies amount by the fiat rate, so 2 × 7.1 gives "14.2", and it falls
            // back to "0" on any error.
            var str = if (symbol.indexOf("neo") >= 0) {
                CommonUtils.getFiatValue(amountStr, localRateJson, fiatRate, "neo", "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b")
            } else if (symbol.indexOf("btc") >= 0) {
                rateSymbol + CommonUtils.getFiatValue(amountStr, rateJson, fiatRate, "btc", "", false)
            } else if (symbol.indexOf("usd") >= 0) {
                val r = try {
                    val amount = BigDecimal(amountStr)
                    val rate = fiatRate.rates[AppPreferences.getRate()].toString()
                    amount.multiply(BigDecimal(rate)).stripTrailingZeros().toPlainString()
                } catch (error: Throwable) {
                    BigDecimal(0.00).stripTrailingZeros().toPlainString()
                }
                rateSymbol + r
            } else if (symbol.indexOf("ont") >= 0) {
                CommonUtils.getFiatValue(amountStr, localRateJson, fiatRate, "ont", "")
            } else {
                // An all-zero hash is passed as an empty string.
                CommonUtils.getFiatValue(amountStr, localRateJson, fiatRate, symbol, if(hash == "0x0000000000000000000000000000000000000000") "" else hash)
            }

            // Only a bare "0" gets the dash. The btc and usd branches prefix rateSymbol, so they
            // can match only when rateSymbol is empty.
            if (str == "0") {
                return "$rateSymbol --"
            }

            // Strips rateSymbol and "≈" from the text, then formats to 6 places, so the output is
            // rateSymbol, a space and the number.
            rateSymbol +" " + CommonUtils.formatAmount(str.replace(rateSymbol, "").replace("≈", "").trim(), 6, true)
        } catch (e: Throwable){
            CommonUtils.log(e.message.toString())
            rateSymbol + " 0"
        }
    }

    /**
     * type is a numeric code for each route, and poolId is set only for the three pool-based
     * routes, where it drives getPoolAddress.
     */
    enum class SwapTypeEnum(var type: Int, var poolId: Int? = null) {
        SwapPolyEnum(0, 1),
        SwapNeoEnum(1),
        SwapEthToTokenCrossChainEnum(2),
        SwapTokenToTokenCrossChainEnum(3),
        SwapEthToTokenEnum(4),
        SwapTokenToTokenEnum(5),
        SwapTokenToEthEnum(6),
        SwapEthNativeEthToToken(7),
        SwapEthNativeTokenToEth(8),
        SwapO3Enum(9),
        SwapEthCrossChainEnum(10, PolyUtils.defaultChainId),
        SwapBTCCrossChainEnum(11, 4);

        /**
         * True for the routes whose source is the all-zero-address asset.
         */
        fun isNativeAssetStartSwap(): Boolean {
            return this == SwapEthToTokenCrossChainEnum || this == SwapEthToTokenEnum || this == SwapEthNativeEthToToken
        }

        /**
         * True only for the same-chain wrap and unwrap routes.
         */
        fun isNativeSwap(): Boolean {
            return this == SwapEthNativeTokenToEth || this == SwapEthNativeEthToToken
        }
    }
}
