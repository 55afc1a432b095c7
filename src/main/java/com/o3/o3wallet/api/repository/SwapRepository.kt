/*
 * Fetches, caches and combines the data behind token swaps. Token lists and rates are read from
 * CacheStore when the stored JSON parses; otherwise they are fetched through safeApiCall, and
 * executeResponse receives a cache key and a lifetime. Same-chain quotes come from a per-chain
 * aggregator endpoint. Cross-chain quotes chain such a quote into a bridge asset with a pool
 * calculation from the pool RPC service. confirmTxList updates the cached swap transactions in
 * three ordered passes (NEO validation, EVM receipt status, bridge detail), changing their
 * statuses in place, and then writes the list back to the cache.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.api.eth.EthRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SwapAggregatorQuote
import com.o3.o3wallet.models.SwapAsset
import com.o3.o3wallet.models.SwapPolyTransactionDetail
import com.o3.o3wallet.models.SwapTxCache
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.swap.AggregatorUtils
import com.o3.o3wallet.utils.swap.PolyUtils
import com.o3.o3wallet.utils.swap.SwapUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.math.BigDecimal

class SwapRepository: BaseRepository() {
    /**
     * Used only to parse cached strings in the two cache readers below; the other methods build
     * their own Gson instances.
     */
    private val gson = Gson()

    /**
     * Returns the cached "swapTokenList" unless forceRefresh is set. With forceRefresh, the
     * aggregator's answer (or its error) is returned even when a usable cache exists, and
     * executeResponse is given the key and the 21600 lifetime.
     */
    suspend fun getSwapAllTokens(forceRefresh: Boolean = false): O3Result<JsonObject> {
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)

        val cache = cacheStore.getString("swapTokenList")

        var cachedData: JsonObject? = null
        try {
            val type = object: TypeToken<JsonObject>(){}.type
            // A missing cache entry or malformed JSON leaves cachedData null; any exception is
            // swallowed so a bad cache only causes a refetch.
            cachedData = gson.fromJson<JsonObject?>(cache, type)
        } catch (_: Throwable) {}

        // The -1 error only marks "no cache". It is always replaced by the network result below,
        // so it never reaches the caller.
        var result: O3Result<JsonObject> = if (cachedData != null) O3Result.Success(cachedData) else O3Result.Error(IOException("-1"), -1)
        if ((result is O3Result.Success) && !forceRefresh) {
            return result
        }

        result = safeApiCall(call = {
            val response = RetrofitClient.aggregatorService.getAllTokens()
            executeResponse(response, JsonObject(), "swapTokenList", 21600)
        })
        return result
    }

    /**
     * Same cache-then-fetch pattern as getSwapAllTokens under key "swap_rate" with lifetime 600,
     * but with no way to force a refresh.
     */
    suspend fun getSwapRateList(): O3Result<JsonObject> {
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)

        val cache = cacheStore.getString("swap_rate")

        var cachedData: JsonObject? = null
        try {
            val type = object: TypeToken<JsonObject>(){}.type
            cachedData = gson.fromJson<JsonObject?>(cache, type)
        } catch (_: Throwable) {}

        val result: O3Result<JsonObject> = if (cachedData != null) O3Result.Success(cachedData) else O3Result.Error(IOException("-1"), -1)
        if ((result is O3Result.Success)) {
            return result
        }

        return safeApiCall(call = {
            val response = RetrofitClient.service.getCryptoRates()
            executeResponse(response, JsonObject(), "swap_rate", 600)
        })
    }

    suspend fun aggregatorQuote(fromAsset: SwapAsset, toAsset: SwapAsset, amount: String): O3Result<ArrayList<SwapAggregatorQuote>> {
        // The zero address marks a native coin, which the aggregator is asked about as its wrapped
        // token. The !! throws outside safeApiCall if the chain has no entry in wrappedAddresses.
        val realFromAddress = if (fromAsset.address == "0x0000000000000000000000000000000000000000") AggregatorUtils.wrappedAddresses[fromAsset.chain]!! else fromAsset.address
        val realToAddress = if (toAsset.address == "0x0000000000000000000000000000000000000000") AggregatorUtils.wrappedAddresses[toAsset.chain]!! else toAsset.address

        // Converts the human amount to raw units. For example, "1.5" with 18 decimals gives 1.5 ×
        // 10^18, and toPlainString yields "1500000000000000000" with no exponent notation.
        val realAmount = BigDecimal(amount).multiply(BigDecimal(10).pow(fromAsset.decimals)).stripTrailingZeros().toPlainString()
        val content = mapOf("from" to realFromAddress, "to" to realToAddress, "amount" to realAmount)
        val dataJson = Gson().toJson(content)
        val postData = dataJson.toRequestBody("application/json".toMediaTypeOrNull())

        return safeApiCall {
            // The endpoint follows the source chain only. ETH and any chain not listed here fall
            // through to the ETH endpoint.
            val response = when (fromAsset.chain) {
                ChainEnum.NEO.name -> RetrofitClient.aggregatorService.getNeoSwapQuote(postData)
                ChainEnum.BSC.name -> RetrofitClient.aggregatorService.getBscSwapQuote(postData)
                ChainEnum.HECO.name -> RetrofitClient.aggregatorService.getHecoSwapQuote(postData)
                else -> {
                    RetrofitClient.aggregatorService.getEthSwapQuote(postData)
                }
            }

            var result = executeResponse(response, ArrayList<SwapAggregatorQuote>())

            // On success, ETH, BSC and HECO keep only quotes from one named aggregator each. NEO
            // and other chains, and every error, pass through unchanged.
            result = if (fromAsset.chain == ChainEnum.ETH.name && result is O3Result.Success) {
                O3Result.Success(
                    ArrayList(result.data.filter { it.aggregator == "Uniswap" })
                )
            } else if (fromAsset.chain == ChainEnum.BSC.name && result is O3Result.Success) {
                O3Result.Success(
                    ArrayList(result.data.filter { it.aggregator == "Pancakeswap" })
                )
            } else if (fromAsset.chain == ChainEnum.HECO.name && result is O3Result.Success) {
                O3Result.Success(
                    ArrayList(result.data.filter { it.aggregator == "Mdex-Heco" })
                )
            } else {
                result
            }
            result
        }
    }

    /**
     * Unlike the other calls, failures here are hidden: any exception yields null rather than an
     * O3Result.Error.
     */
    suspend fun getPairs(): JsonObject? {
        try {
            return RetrofitClient.siteService.getPairs()
        } catch (_: Throwable) {}
        return null
    }

    /**
     * Asks the pool RPC for the output amount of toAsset for a raw input of fromAsset. The
     * returned amount_out string is passed on as given.
     */
    suspend fun getPoolCalcOutGivenIn(fromAsset: SwapAsset, toAsset: SwapAsset, amount: String): O3Result<String> {
        return safeApiCall {
            val swapContractAddress = SwapUtils.getSwapContractAddress(fromAsset, toAsset)
            // A native (zero-address) input is priced through PolyUtils.defaultContract instead of
            // a pool address derived from fromAsset.
            val tokenAddress:String = if (fromAsset.address.equals("0x0000000000000000000000000000000000000000", true)) {
                PolyUtils.defaultContract
            } else {
                SwapUtils.getPoolAddress(fromAsset, toAsset, fromAsset)
            }
            val poolAddress = SwapUtils.getPoolAddress(fromAsset, toAsset, toAsset)
            val rawAmount = SwapUtils.toRawAmount(fromAsset, amount).stripTrailingZeros().toPlainString()
            val result = RetrofitClient.polyPoolRPCService.getCalcOutGivenIn(swapContractAddress, tokenAddress, poolAddress, rawAmount)
            O3Result.Success(result.amount_out)
        }
    }

    /**
     * Builds cross-chain routes: an aggregator quote from fromAsset into a bridge asset on the
     * same chain, then a pool quote from that bridge asset to toAsset.
     */
    suspend fun crossChainQuote(fromAsset: SwapAsset, toAsset: SwapAsset, amount: String, slippageTolerance: String):ArrayList<SwapAggregatorQuote> {
        val poolId = SwapUtils.getSwapAssetList().firstOrNull { it.address.equals(toAsset.address, true) }?.poolId
        // The bridge asset is the one on the source chain that shares toAsset's poolId. first
        // throws outside safeApiCall when none matches, including when toAsset has no poolId.
        val bridgeAsset = SwapUtils.getSwapAssetList().first {
            it.chain == fromAsset.chain
          && poolId != null && it.poolId == poolId
        }
        val result = aggregatorQuote(fromAsset, bridgeAsset, amount)
        // A failed or empty aggregator quote yields an empty list, not an error.
        if (result !is O3Result.Success || result.data.isEmpty()) {
            return ArrayList<SwapAggregatorQuote>()
        }
        val list = ArrayList<SwapAggregatorQuote>()
        // Only the first five routes are extended, each with its own sequential pool call.
        result.data.take(5).forEach {
            val path = ArrayList(it.path)
            val amounts = ArrayList(it.amounts)
            // The last raw amount is cut by the fee rate and then by the slippage rate, rounded up
            // to whole units, and converted to bridge-asset units. With illustrative rates of 0.01
            // each, 1000000 raw at 6 decimals gives 980100, which becomes "0.9801".
            val bridgeAmount = BigDecimal(amounts.last()).multiply(BigDecimal(1).subtract(AggregatorUtils.feeRate)).multiply(BigDecimal(1).subtract(AggregatorUtils.slippageRate)).setScale(0, BigDecimal.ROUND_UP).divide(BigDecimal(10).pow(bridgeAsset.decimals)).stripTrailingZeros().toPlainString()
            val quoteResult = getPoolCalcOutGivenIn(bridgeAsset, toAsset, bridgeAmount)
            // A route whose pool quote fails is dropped. Each kept route gets an empty aggregator
            // name and ends with toAsset's address and the pool output.
            if (quoteResult is O3Result.Success) {
                path.add(toAsset.address)
                amounts.add(quoteResult.data)
                list.add(SwapAggregatorQuote("", path, amounts))
            }
        }
        return list
    }

    suspend fun confirmTxList(): O3Result<ArrayList<SwapTxCache>> {

        val cachedTxs = SwapUtils.getCachedSwapTxs()
        // With nothing cached, no request is made and the empty list is returned as success.
        if (cachedTxs.size <= 0) {
            return O3Result.Success(cachedTxs)
        }

        val jsonArray = JSONArray()
        // Collects every unconfirmed NEO-source txid, including cross-chain ones, although the
        // response handling below only marks same-chain matches.
        cachedTxs.filter { it.fromAsset.chain == ChainEnum.NEO.name && it.status != TxStatus.Success.status }.forEach {
            jsonArray.put(it.txid)
        }

        val json = JSONObject()
        json.put("txids", jsonArray)

        val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())

        return safeApiCall {
            run {
                val response = RetrofitClient.service.validateTxids(requestBody)
                // Each txid the service returns marks the matching same-chain transaction Success.
                // Cross-chain NEO transactions are left for the bridge pass.
                if (response.status == "success") {
                    response.data?.forEach { txid ->
                        val findIndex = cachedTxs.indexOfFirst {
                            it.txid == txid && it.fromAsset.chain == it.toAsset.chain
                        }
                        if (findIndex >= 0) {
                            cachedTxs[findIndex].status = TxStatus.Success.status
                        }
                    }
                }
            }

            // Second pass: pending non-NEO transactions on ETH, BSC or HECO get their status from
            // EthRepository. Transactions on other chains are not touched.
            run {
                cachedTxs.filter {
                    it.fromAsset.chain != ChainEnum.NEO.name &&
                    it.status != TxStatus.Success.status && it.status != TxStatus.Failed.status
                }.forEach {
                    val chain = it.fromAsset.chain
                    if (chain == ChainEnum.ETH.name || chain == ChainEnum.BSC.name || chain == ChainEnum.HECO.name) {
                        val result = EthRepository().getTransactionStatus(it.txid, chain)
                        if (result is O3Result.Success) {
                            // The txid was taken from cachedTxs, so the lookup finds an index; the
                            // first entry with that txid is the one updated.
                            val index = cachedTxs.indexOfFirst { tx -> tx.txid == it.txid }

                            //跨链交易在源链成功时不更新状态，之后再看是否跨链成功
                            if (cachedTxs[index].fromAsset.chain == cachedTxs[index].toAsset.chain || result.data != TxStatus.Success.status) {
                                cachedTxs[index].status = result.data
                            }
                        }
                    }
                }
            }

            // Third pass: this filter runs after the second pass, so a cross-chain transaction
            // already marked Failed on its source chain is no longer checked here.
            run {
                cachedTxs.filter { it.fromAsset.chain != it.toAsset.chain &&
                        it.status != TxStatus.Success.status && it.status != TxStatus.Failed.status
                }.forEach {
                    // The bridge service is queried with the hash without its hex prefix.
                    val txid = CommonUtils.removeHexPrefix(it.txid)
                    val result = getPolyTransactionDetail(txid)
                    if (result is O3Result.Success) {
                        var bridgeTxId = ""
                        try {
                            // The transfer counts as bridged once a third TransactionState entry
                            // carries a hash. A missing entry throws, is caught, and leaves the
                            // status unchanged.
                            val state = result.data.TransactionState[2]
                            bridgeTxId = state.Hash
                        } catch (_: Throwable) {}

                        if (bridgeTxId.isNotEmpty()) {
                            val index = cachedTxs.indexOfFirst { tx -> tx.txid == it.txid }
                            cachedTxs[index].status = TxStatus.Success.status
                        }
                    }
                }
            }

            //缓存
            val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
            // The updated list is stored per wallet under the chosen address plus "_swap", with
            // lifetime 1800.
            val chosenAddress = AppPreferences.chosenAddress

            if (cachedTxs.size > 0) {
                cacheStore.put(chosenAddress + "_swap", Gson().toJson(cachedTxs), 1800)
            }

            O3Result.Success(cachedTxs)
        }
    }


    /**
     * Posts the source chain, hash and destination chain to the bridge service. A null or blank
     * TokenAmount is turned into an Error with the Error500 code.
     */
    suspend fun getPolyFee(srcChainId: Int, hash: String, dstChainId: Int): O3Result<String> {
        val content = mapOf("SrcChainId" to srcChainId, "Hash" to hash, "DstChainId" to dstChainId)
        val dataJson = Gson().toJson(content)
        val postData = dataJson.toRequestBody("application/json".toMediaTypeOrNull())
        return safeApiCall {
            val fee = RetrofitClient.polyBridgeService.getPolyFee(postData)

            if (fee.TokenAmount.isNullOrBlank()) {
                O3Result.Error(IOException(), ErrorEnum.Error500.code)
            } else {
                O3Result.Success(fee.TokenAmount!!)
            }
        }
    }

    suspend fun getPolyTransactionDetail(hash: String): O3Result<SwapPolyTransactionDetail> {
        val content = mapOf("Hash" to hash)
        val dataJson = Gson().toJson(content)
        val postData = dataJson.toRequestBody("application/json".toMediaTypeOrNull())
        return safeApiCall {
            val detail = RetrofitClient.polyBridgeService.getPolyTransactionDetail(postData)
            // A null detail still becomes a Success holding a default object, so callers must
            // inspect its contents rather than rely on the result type.
            if (detail != null) {
                return@safeApiCall O3Result.Success(detail)
            } else {
                return@safeApiCall O3Result.Success(SwapPolyTransactionDetail())
            }
        }
    }
}
