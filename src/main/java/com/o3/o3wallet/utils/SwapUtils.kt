/*
 * Holds a fixed table of swap assets and converts decimal amounts into integer units using each
 * asset's decimals, looking assets up by case-insensitive name. getMoney picks a fiat pricing path
 * by matching substrings of the asset name. Pending swap transactions are kept per wallet address
 * in CacheStore as one JSON list. getSwapConfirmTxCache reads that list and filters it by age,
 * pushSwapTransaction prepends to the filtered list and writes it back, and updateSwapTransaction
 * overwrites it whole.
 */
package com.o3.o3wallet.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.FiatRate
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.models.SwapPathResult
import com.o3.o3wallet.models.SwapTxCache
import com.o3.o3wallet.neo.hex.Hex
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

object SwapUtils {
    private val gson = Gson()
    val swapContractHash = "7a10eeaaf99871fe0a9a39ebd027c97705585666"
    val nNeoHash = "17da3881ab2d050fea414c80b3fa8324d756f60e"
    val allRate = BigDecimal("1.003")

    /**
     * Fixed two-step paths between NEO and nNEO, with the amount "1" on each side.
     */
    val neoToNNeoPath: SwapPathResult = SwapPathResult(arrayListOf("NEO", "nNEO"), arrayListOf("1", "1"))
    val nNeoToNeoPath: SwapPathResult = SwapPathResult(arrayListOf("nNEO", "NEO"), arrayListOf("1", "1"))

    /**
     * Only getSwapAsset depends on this order, since it returns the first name match; decimals
     * drive every integer conversion below.
     */
    val swapAssetList: ArrayList<SwapAsset> = arrayListOf(
                SwapAsset("NEO", "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b", R.drawable.ic_swap_neo, decimals = 0),
                SwapAsset("nNEO", nNeoHash, R.drawable.ic_swap_neo, decimals = 8),
                SwapAsset("pnWETH", "23535b6fd46b8f867ed010bab4c2bd8ef0d0c64f", R.drawable.ic_swap_eth, decimals = 18),
                SwapAsset("pONT", "658cabf9c1f71ba0fa64098a7c17e52b94046ece", R.drawable.ic_swap_ont, decimals = 9),
                SwapAsset("pnUSDT", "b8f78d43ea9fe006c85a26b9aff67bcf69dd4fe1", R.drawable.ic_swap_usdt, decimals = 6),
                SwapAsset("pnWBTC", "69c57a716567a0f6910a0b3c1d4508fa163eb927", R.drawable.ic_swap_btc, decimals = 8),
                SwapAsset("FLM", "083ea8071188c7fe5b5e4af96ded222670d76663", R.drawable.ic_swap_flm, decimals = 8),
                SwapAsset("SWTH", "806f018810c6f74c22d1b27fe4da2feec7298c58", R.drawable.ic_swap_swth, decimals = 8)
                );

    fun getSwapAsset(name: String): SwapAsset {
        // Throws NoSuchElementException when no asset name matches, so callers must pass a listed
        // name.
        return swapAssetList.first { it.assetName.equals(name, true) }
    }

    fun getAssetHashList(nameArr: ArrayList<String>): List<String> {
        // Keeps input order with one entry per name; an unknown name throws before any result is
        // returned.
        return nameArr.map { Hex.reverse(getSwapAsset(it).assetHash) }
    }

    /**
     * Scales to integer units, then divides by allRate and truncates; e.g. nNEO "1" gives
     * 100000000 / 1.003 = 99700897.3, returned as 99700897.
     */
    fun getAmountInteger(assetName: String, amount: String): BigDecimal {
        val asset = getSwapAsset(assetName)
        return BigDecimal(amount)
                .multiply(BigDecimal(10).pow(asset.decimals))
                .divide(allRate, 0, RoundingMode.DOWN)
    }

    /**
     * Scales to integer units and multiplies by slip, rounding any fraction up; e.g. pnUSDT
     * "0.0000015" gives 1.5, returned as 2.
     */
    fun getMinReceiveInteger(assetName: String, amount: String, slip: String = "1"): BigDecimal {
        val asset = getSwapAsset(assetName)
        return BigDecimal(amount)
                .multiply(BigDecimal(10).pow(asset.decimals))
                .multiply(BigDecimal(slip))
                .setScale(0, RoundingMode.UP)
    }

    fun getMoney(asset: SwapAsset?, amountStr: String, rateSymbol: String, rateJson: JsonObject,
                 fiatRate: FiatRate): String {
        val assetName = asset?.assetName?.lowercase(Locale.getDefault()) ?: ""
        val assetHash = asset?.assetHash?: ""
        return try {
            val amount = BigDecimal(amountStr)
            // Branches test substrings in order, so nNEO takes the neo branch, pnWBTC btc, pnWETH
            // eth, pnUSDT usdt and pONT ont; only the btc and usdt results get rateSymbol prefixed
            // here.
            when {
                assetName.indexOf("neo") >= 0 -> {
                    CommonUtils.getFiatValue(amountStr, rateJson, fiatRate, "neo", "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b")
                }
                assetName.indexOf("btc") >= 0 -> {
                    rateSymbol + CommonUtils.getFiatValue(amountStr, rateJson, fiatRate, "btc", "", false)
                }
                assetName.indexOf("eth") >= 0 -> {
                    CommonUtils.getFiatValue(amountStr, rateJson, fiatRate, "eth", "")
                }
                assetName.indexOf("usdt") >= 0 -> {
                    rateSymbol + try {
                        // Values the amount directly by the fiat rate chosen by
                        // SharedPrefUtils.getRate(); a missing rate falls to the catch and yields
                        // zero.
                        amount.multiply(BigDecimal(fiatRate.rates[SharedPrefUtils.getRate()].toString())).stripTrailingZeros().toPlainString()
                    } catch (e: Throwable) {
                        BigDecimal(0.0).stripTrailingZeros().toPlainString()
                    }
                }
                assetName.indexOf("ont") >= 0 -> {
                    CommonUtils.getFiatValue(amountStr, rateJson, fiatRate, "ont", "")
                }
                else -> {
                    CommonUtils.getFiatValue(amountStr, rateJson, fiatRate, assetName, assetHash)
                }
            }
        } catch (e: Throwable) {
            // Reached when amountStr is not a number, since it is parsed before any branch runs.
            rateSymbol + " 0"
        }
    }


    fun pushSwapTransaction(pushData: SwapTxCache) {
        val address = SharedPrefUtils.getAddress()
        val aCache = CacheStore.getInstance(BaseApplication.CONTEXT)
        val swapConfirmTxCache = getSwapConfirmTxCache()
        // The newest entry goes first; expired entries were already dropped by the read, so they
        // disappear on this rewrite.
        swapConfirmTxCache.add(0, pushData)
        aCache.put("${address}_swap", gson.toJson(swapConfirmTxCache), 1800)
    }

    fun updateSwapTransaction(data: ArrayList<SwapTxCache>) {
        val address = SharedPrefUtils.getAddress()
        // Replaces the stored list wholesale, so callers must pass the full list they want kept.
        CacheStore.getInstance(BaseApplication.CONTEXT).put("${address}_swap", gson.toJson(data), 1800)
    }

    fun getSwapConfirmTxCache(): ArrayList<SwapTxCache> {
        val address = SharedPrefUtils.getAddress()
        val aCache = CacheStore.getInstance(BaseApplication.CONTEXT)
        val txCacheStr = aCache.getString("${address}_swap")
        val txCacheList: ArrayList<SwapTxCache>? =
                try {
                    // Unparseable JSON becomes null, and a null list yields an empty result.
                    gson.fromJson(txCacheStr, object : TypeToken<ArrayList<SwapTxCache>>() {}.type)
                } catch (e: Throwable) {
                    null
                }
        // keep only entries created within the last 30 minutes
        val result = ArrayList<SwapTxCache>()
        val time = System.currentTimeMillis() / 1000
        txCacheList?.forEach {
            // createTime is compared in seconds against the current epoch seconds.
            if (time - it.createTime < 1800) {
                result.add(it)
            }
        }
        return result
    }
}
