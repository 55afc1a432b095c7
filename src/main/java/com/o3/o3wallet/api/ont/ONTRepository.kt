/*
 * Wraps an Ontology explorer REST service and a JSON-RPC node endpoint for the wallet's chosen
 * address, returning every outcome as an O3Result. Explorer calls and RPC calls go through
 * safeApiCall, except getBalance, which wraps its network call in runCatching. Balances, token
 * details and transaction details are read first from CacheStore under a string key, and the same
 * key is passed on to executeOntResponse when the network is queried. Block height is compared
 * with a value kept in AppPreferences, and the transaction list merges locally tracked entries
 * from TransactionState into the first page.
 */
package com.o3.o3wallet.api.ont

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.ONTAssetItem
import com.o3.o3wallet.models.ONTGasPrice
import com.o3.o3wallet.models.ONTResponse
import com.o3.o3wallet.models.ONTTokenDetail
import com.o3.o3wallet.models.ONTTransactionDetail
import com.o3.o3wallet.models.ONTTxItem
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import java.io.IOException
import java.math.BigDecimal
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ONTRepository : BaseRepository() {
    /**
     * These TypeToken subclasses keep the generic element type at runtime, which erasure would
     * otherwise remove, so Gson can build typed lists and objects from cached JSON.
     */
    class AssetListTypeToken : TypeToken<ArrayList<ONTAssetItem>>() {}
    class TokenDetailTypeToken : TypeToken<ONTTokenDetail>() {}
    class TransactionDetailTypeToken : TypeToken<ONTTransactionDetail>() {}
    class LongListTypeToken : TypeToken<ArrayList<Long>>() {}

    val scale: Double = 1000000000.0
    private val gson: Gson = Gson()

    /**
     * Each constant maps to an RPC method name through methodName, which lowercases the constant,
     * so GETGASPRICE is sent as "getgasprice".
     */
    enum class RPCMethods {
        GETGASPRICE,
        GETBLOCKCOUNT,
        GETMEMPOOLTXCOUNT;

        fun methodName(): String {
            // Locale.US keeps the lowercasing independent of the device locale, whose case rules
            // could otherwise change letters such as I.
            return name.lowercase(Locale.US)
        }
    }

    suspend fun getAddressAssetDetail(
        assetName: String
    ): O3Result<ArrayList<ONTAssetItem>> {
        val address = AppPreferences.chosenAddress

        return safeApiCall {
            val response = ONTRetrofitClient.explorerService.getBalances(address, assetName)
            executeOntResponse(response, ArrayList())
        }
    }

    suspend fun getAddressTxList(assetName: String, page: Int): O3Result<ArrayList<ONTTxItem>> {
        val address = AppPreferences.chosenAddress

        // The page size is fixed at 15, and page numbers are passed as the caller gives them, with
        // page 1 treated specially below.
        val queryData = mapOf(
            "page_size" to "15",
            "page_number" to page.toString()
        )

        val result = safeApiCall {
            val response = ONTRetrofitClient.explorerService.getTransactions(address, assetName, queryData)
            executeOntResponse(response, ArrayList())
        }
        if (result is O3Result.Success) {
            // Any locally tracked transaction that the explorer now returns is dropped from
            // TransactionState, so it is not listed twice.
            for (tx in result.data) {
                TransactionState.removeOntConfirmTx(assetName, tx.tx_hash)
            }
            // Only page 1 starts with the remaining locally tracked transactions, placing them
            // ahead of the explorer results; later pages carry only explorer data.
            val confirmedTxs: ArrayList<ONTTxItem> = if (page == 1) {
                TransactionState.loadOntConfirmTxs(assetName)
            } else {
                ArrayList()
            }
            confirmedTxs.addAll(result.data)
            return O3Result.Success(confirmedTxs)
        }
        return result
    }

    /**
     * Returns the node's block count paired with a flag that is true only when the count is higher
     * than the last stored "ontCurrentBlock".
     */
    suspend fun getBLockHeight(): O3Result<Pair<Long, Boolean>> {
        val data = mapOf(
            "jsonrpc" to "2.0",
            "method" to RPCMethods.GETBLOCKCOUNT.methodName(),
            "params" to ArrayList<Any>(),
            "id" to 3
        )
        val dataJson = gson.toJson(data)
        val postData = dataJson.toRequestBody("application/json".toMediaType())
        return safeApiCall {
            val result = ONTRetrofitClient.rpcService.sendRpc(postData)
            if (result.desc == "SUCCESS") {
                if (result.result is Long || result.result is Int || result.result is Double || result.result is Float) {
                    // The untyped result is passed through its string form so that any numeric
                    // type converts the same way, e.g. a Double 1234.0 becomes the Long 1234.
                    val current = (result.result.toString().toDouble()).toLong()
                    val btcCurrentBlockHeight = AppPreferences.getLong("ontCurrentBlock")
                    // The stored height only ever rises here; a count equal to or below it returns
                    // false and leaves the preference unchanged.
                    if (current > btcCurrentBlockHeight) {
                        AppPreferences.putLong("ontCurrentBlock", current)
                        O3Result.Success(Pair(current, true))
                    } else {
                        O3Result.Success(Pair(current, false))
                    }
                } else {
                    // A non-numeric result after a SUCCESS reply yields (-1, false) rather than an
                    // error.
                    O3Result.Success(Pair(-1L, false))
                }
            } else {
                O3Result.Error(IOException(result.desc), -1)
            }
        }
    }

    suspend fun getBalance(needRefresh : Boolean): O3Result<ArrayList<ONTAssetItem>> {
        val address = AppPreferences.chosenAddress
        var shouldRefresh = needRefresh

        val key =  "ont_${address}_assets"
        val gsonTemp  = Gson()
        val json = CacheStore.getInstance(BaseApplication.CONTEXT).getString(key)
        // Missing JSON, unparsable JSON or a null parse all become an Error, so only a usable
        // cached list counts as Success.
        var result : O3Result<ArrayList<ONTAssetItem>> =
            runCatching { gsonTemp.fromJson<ArrayList<ONTAssetItem>>(json, AssetListTypeToken().type) }.fold(
                onSuccess = {parsed ->
                    parsed?.let { item ->
                        O3Result.Success(item)
                    } ?: O3Result.Error(IOException("-1"), -1)
                },onFailure = {
                    O3Result.Error(IOException("-1"), -1)
                })
        // Without a refresh request, a valid cached list is returned and the network is not
        // touched.
        if (!shouldRefresh && result is O3Result.Success)
            return result

        // If the network call throws, getOrDefault returns the cached result, which may itself be
        // the Error built above. The lifetime argument is 30 * 24 * 60 * 60 = 2,592,000.
        return runCatching {
            val response = ONTRetrofitClient.explorerService.getAllBalances(address)
            executeOntResponse(response, ArrayList(), key, 30 * 24 * 60 * 60)
        }.getOrDefault(result)
    }

    suspend fun getGasPrice(): O3Result<Long> {
        val data = mapOf(
            "jsonrpc" to "2.0",
            "method" to RPCMethods.GETGASPRICE.methodName(),
            "params" to ArrayList<Any>(),
            "id" to 3
        )
        val dataJson = gson.toJson(data)
        val postData = dataJson.toRequestBody("application/json".toMediaType())

        return safeApiCall {
            val result = ONTRetrofitClient.rpcService.sendRpc(postData)
            return@safeApiCall if (result.desc == "SUCCESS") {
                // The untyped result is turned back into JSON and parsed as ONTGasPrice to read
                // its gasprice field.
                val gasPrice = gson.fromJson(gson.toJson(result.result), ONTGasPrice::class.java)
                O3Result.Success(gasPrice.gasprice)
            } else {
                // A reply whose desc is not SUCCESS still gives Success with 2500 as the price.
                O3Result.Success(2500L)
            }
        }
    }

    suspend fun getRawMemPool(): O3Result<Long> {
        val data = mapOf(
            "jsonrpc" to "2.0",
            "method" to RPCMethods.GETMEMPOOLTXCOUNT.methodName(),
            "params" to ArrayList<Any>(),
            "id" to 3
        )
        val dataJson = gson.toJson(data)
        val postData = dataJson.toRequestBody("application/json".toMediaType())

        return safeApiCall {
            val result = ONTRetrofitClient.rpcService.sendRpc(postData)
            // A non-zero error field is reported as an Error that carries the node's desc text.
            if (result.error != 0) {
                return@safeApiCall O3Result.Error(IOException(result.desc), -1)
            }
            val list = runCatching { gson.fromJson<ArrayList<Long>>(gson.toJson(result.result), LongListTypeToken().type) }.fold({ item ->
                item
                },{
                    // If the result cannot be parsed as a list of Longs, two zeros are used, so
                    // the sum is 0.
                    listOf(0L, 0L)
                })
            var count: BigDecimal = BigDecimal.ZERO
            // The list values are added with BigDecimal, e.g. [3, 5] gives 8, and the total is
            // converted to Long.
            for (value in list) {
                count = count.add(BigDecimal(value))
            }
            O3Result.Success(count.toLong())
        }
    }

    suspend fun getTokenDetail(type: String, hash: String): O3Result<ONTTokenDetail> {
        // The cache key combines the type and the hash, so the same hash under a different type is
        // cached apart.
        val key =  "ont_asset_${type}_${hash}"
        val gsonTemp  = Gson()
        val json = CacheStore.getInstance(BaseApplication.CONTEXT).getString(key)
        var result : O3Result<ONTTokenDetail> =
            runCatching { gsonTemp.fromJson<ONTTokenDetail>(json, TokenDetailTypeToken().type) }.fold(
                onSuccess = {parsed ->
                    parsed?.let { item ->
                        O3Result.Success(item)
                    } ?: O3Result.Error(IOException("-1"), -1)
                },onFailure = {
                    O3Result.Error(IOException("-1"), -1)
                })
        // A valid cached detail is always returned before any network call, since this method
        // offers no refresh option.
        if (result is O3Result.Success) return result
        return safeApiCall {
            val response = ONTRetrofitClient.explorerService.getTokenDetail(type, hash)
            executeOntResponse(response, ONTTokenDetail(), key)
        }
    }

    suspend fun getTransactionDetail(txHash: String): O3Result<ONTTransactionDetail> {
        // Transaction details are cached under the hash alone, and the network fetch passes 10 *
        // 60 * 60 = 36,000 as the lifetime argument.
        val key =  "ont_${txHash}"
        val gsonTemp  = Gson()
        val json = CacheStore.getInstance(BaseApplication.CONTEXT).getString(key)
        var result : O3Result<ONTTransactionDetail> =
            runCatching { gsonTemp.fromJson<ONTTransactionDetail>(json, TransactionDetailTypeToken().type) }.fold(
                onSuccess = {parsed ->
                    parsed?.let { item ->
                        O3Result.Success(item)
                    } ?: O3Result.Error(IOException("-1"), -1)
                },onFailure = {
                    O3Result.Error(IOException("-1"), -1)
                })
        if (result is O3Result.Success) return result
        return safeApiCall {
            val response = ONTRetrofitClient.explorerService.getTransactionDetail(txHash)
            executeOntResponse(response, ONTTransactionDetail(), key, 10 * 60 * 60)
        }
    }
}
