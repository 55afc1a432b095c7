/*
 * Wraps the wallet's network calls for UTXOs, balances, claim data, paged transaction lists,
 * transaction details and txid validation, each wrapped by safeApiCall from BaseRepository into an
 * O3Result. The list methods first load pending transactions kept by TransactionState, post their
 * txids to validateTxids, and drop every txid the server returns, leaving only those still
 * unconfirmed. The remaining pending items are written to CacheStore under a key built from the
 * chosen address and asset, and put ahead of the server's results on the first page only. Detail
 * lookups read a CacheStore key first and pass that same key to executeResponse when they fall
 * back to the network.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.api.neo.NEORepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.Claimable
import com.o3.o3wallet.models.NEORPCResponse
import com.o3.o3wallet.models.NFTTxItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxItem
import com.o3.o3wallet.models.TxListItem
import com.o3.o3wallet.models.Unclaimed
import com.o3.o3wallet.models.UtxoModel
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class TransactionRepository : BaseRepository() {

    /**
     * Shared by the methods to build JSON request bodies and to re-parse loosely typed RPC results
     * into model classes.
     */
    private val gson = Gson()

    suspend fun getFlmUTXO(address: String, neoVal: String): O3Result<ArrayList<UtxoModel>> {
        val queryData = mapOf(
            "address" to address,
            "neoVal" to neoVal
        )
        // The map is serialized into a JSON object with "address" and "neoVal" fields and sent as
        // the body, while getUTXO hands its map straight to getNeoUtxos.
        val body =
            gson.toJson(queryData).toRequestBody("application/json".toMediaTypeOrNull())
        // executeFlmResponse is given an empty list as its default value, as getUTXO does with
        // executeResponse.
        return safeApiCall(
            call = { executeFlmResponse(RetrofitClient.flmService.postWebUtxos(body), arrayListOf()) }
        )
    }

    suspend fun getUTXO(address: String, assetId: String): O3Result<ArrayList<UtxoModel>> {
        val queryData = mapOf(
            "address" to address,
            "asset_id" to assetId
        )
        return safeApiCall(
            call = { executeResponse(RetrofitClient.service.getNeoUtxos(queryData), arrayListOf()) }
        )
    }

    suspend fun getBalance(params: String): O3Result<JsonObject> {
        // params must already be a JSON string, because it is sent unchanged as the request body.
        val body =
            params.toRequestBody("application/json".toMediaTypeOrNull())
        return safeApiCall(
            call = { executeResponse(RetrofitClient.service.queryAddressBalances(body), JsonObject()) }
        )
    }

    /**
     * Makes two NEORepository calls in sequence and returns null, not an Error, when either call
     * fails or either result cannot be converted, so callers must treat null as failure.
     */
    suspend fun fetchClaim(address: String): O3Result<Pair<Claimable, Unclaimed>>? {
        val claimableRes =
            com.o3.o3wallet.api.neo.NEORepository().getClaimable(address)
        val unclaimedRes =
            com.o3.o3wallet.api.neo.NEORepository().getUnclaimed(address)
        if (claimableRes is O3Result.Error || unclaimedRes is O3Result.Error) {
            return null
        }
        val cRes = (claimableRes as O3Result.Success).data
        val uRes = (unclaimedRes as O3Result.Success<NEORPCResponse?>).data
        val c: Claimable? = try {
            // The RPC result is serialized back to JSON and parsed as Claimable. A null result
            // serializes to "null", which Gson parses to null. Any parse exception also gives
            // null.
            gson.fromJson(gson.toJson(cRes?.result), ClaimableTypeToken().type)
        } catch (e: Throwable) {
            null
        }
        val u: Unclaimed? = try {
            gson.fromJson(gson.toJson(uRes?.result), UnclaimedTypeToken().type)
        } catch (e: Throwable) {
            null
        }
        // Success is returned only when both conversions produced a value.
        return if (c != null && u != null) {
            O3Result.Success(Pair<Claimable, Unclaimed>(c, u))
        } else null
    }

    /**
     * Returns one page of up to 15 transactions for the chosen address. When currentTxMaxId is 0
     * the list starts with the still-pending local transactions.
     */
    suspend fun getTxList(
        assetId: String,
        isRetry: Boolean,
        currentTxMaxId: Long
    ): O3Result<ArrayList<TxListItem>> {

        val confirmResult = confirmTxList(assetId)
        // If validation fails, the pending list is treated as empty so the server page can still
        // load.
        var items = when (confirmResult) {
            is O3Result.Success -> confirmResult.data
            else -> arrayListOf<TxListItem>()
        }
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val addr = AppPreferences.chosenAddress
        if (items.size > 0) {
            // The cache is written only when pending items remain, with a lifetime argument of
            // 120. An empty result leaves any earlier entry under this key untouched.
            cacheStore.put("${addr}_$assetId", gson.toJson(items), 120)
        }
        // Any nonzero id means a later page, so the pending items are dropped and appear only
        // once, at the top of the first page. The cache write above still runs for every page.
        if (currentTxMaxId != 0L) {
            items = arrayListOf()
        }
        val queryData = mutableMapOf("count" to "15")
        if (currentTxMaxId > 0) {
            // A currentTxMaxId of 500 sends max_id "499". A negative id clears the pending items
            // but sends no max_id.
            queryData["max_id"] = (currentTxMaxId - 1).toString()
        }

        return safeApiCall(
            call = {
                val res =
                    RetrofitClient.service.getAssetTransactions(addr, assetId, queryData)
                if (res.status == "success") {
                    // A null data field counts as an empty page, and server items are appended
                    // after any pending ones.
                    val data = res.data ?: arrayListOf()
                    items.addAll(data)
                    O3Result.Success<ArrayList<TxListItem>>(items)
                } else {
                    // A non-success status becomes an Error that carries the server's message and
                    // error code.
                    O3Result.Error(IOException(res.msg), res.error_code)
                }
            }
        )
    }

    /**
     * Follows the same flow as getTxList, except that the address and asset go in the query map
     * and the cache key is prefixed "NFT_".
     */
    suspend fun getNftTxList(
        assetId: String,
        isRetry: Boolean,
        currentTxMaxId: Long
    ): O3Result<ArrayList<NFTTxItem>> {

        val confirmResult =
            confirmNftTxList(assetId)
        var items = when (confirmResult) {
            is O3Result.Success -> confirmResult.data
            else -> arrayListOf<NFTTxItem>()
        }
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val addr = AppPreferences.chosenAddress
        if (items.size > 0) {
            cacheStore.put("NFT_${addr}_$assetId", gson.toJson(items), 120)
        }
        if (currentTxMaxId != 0L) {
            items = arrayListOf()
        }
        val queryData = mutableMapOf(
            "address" to AppPreferences.chosenAddress,
            "count" to "15",
            "asset_id" to assetId
        )
        if (currentTxMaxId > 0) {
            queryData["max_id"] = (currentTxMaxId - 1).toString()
        }
        return safeApiCall(
            call = {
                val res =
                    RetrofitClient.service.getNftTransactions(queryData)
                if (res.status == "success") {
                    val data = res.data ?: arrayListOf()
                    items.addAll(data)
                    O3Result.Success<ArrayList<NFTTxItem>>(items)
                } else {
                    O3Result.Error(IOException(res.msg), res.error_code)
                }
            }
        )
    }

    suspend fun getAssetTxDetail(id: String): O3Result<TxItem> {
        val key = "detail_$id"
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val cacheValue = cacheStore.getString(key)
        // A missing cache value parses to null and a malformed one throws and becomes null. Either
        // way the method falls through to the network call.
        val detail: TxItem? = try {
            Gson().fromJson(cacheValue, TxDetailTypeToken().type)
        } catch (e: Throwable) {
            null
        }
        if (detail != null) {
            return O3Result.Success(detail)
        }
        // The same key and a lifetime of 3600 * 10 = 36000 are passed to executeResponse, with an
        // empty TxItem as the default.
        return safeApiCall(
            call = {
                executeResponse(
                    RetrofitClient.service.getNeoTransaction(id),
                    TxItem(),
                    key,
                    3600 * 10
                )
            }
        )
    }

    suspend fun getNftTxDetail(id: String): O3Result<TxItem> {
        // The "detail_nft_" prefix keeps NFT details apart from asset details, which use
        // "detail_".
        val key = "detail_nft_$id"
        val cacheStore = CacheStore.getInstance(BaseApplication.CONTEXT)
        val cacheValue = cacheStore.getString(key)
        val detail: TxItem? =
            try {
                Gson().fromJson(
                    cacheValue,
                    NftTxDetailTypeToken().type
                )
            } catch (e: Throwable) {
                null
            }
        if (detail != null) {
            return O3Result.Success(detail)
        }
        return safeApiCall(
            call = {
                executeResponse(
                    RetrofitClient.service.getNftTransaction(id),
                    TxItem(),
                    key,
                    3600 * 10
                )
            }
        )
    }

    /**
     * Posts a single txid and reports true when the server's returned list is non-empty. A null or
     * empty list gives false.
     */
    suspend fun validTx(txId: String): O3Result<Boolean> {
        val params = JSONArray()
        params.put(txId)
        val bodyJson = JSONObject()
        bodyJson.put("txids", params)
        val body =
            bodyJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return safeApiCall(
            call = {
                val res = RetrofitClient.service.validateTxids(body)
                if (res.status == "success") {
                    val data = res.data ?: arrayListOf()
                    O3Result.Success<Boolean>(data.size > 0)
                } else {
                    O3Result.Error(IOException(res.msg), res.error_code)
                }
            }
        )
    }

    private suspend fun confirmTxList(assetId: String): O3Result<ArrayList<TxListItem>> {
        val items = TransactionState.loadAssetConfirmTxs(assetId)
        // When nothing is pending, the method returns at once without a network call.
        if (items.size <= 0) {
            return O3Result.Success(items)
        }
        val params = JSONArray()
        for (tx in items) {
            params.put(tx.txid)
        }
        val bodyJson = JSONObject()
        bodyJson.put("txids", params)
        val body =
            bodyJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return safeApiCall(
            call = {
                val res = RetrofitClient.service.validateTxids(body)
                if (res.status == "success") {
                    // Each returned txid removes the first pending item with that txid, and ids
                    // with no match are ignored. For example, pending [a, b, c] with server data
                    // [b] leaves [a, c].
                    val confirmedTxIds = res.data ?: arrayListOf()
                    for (txId in confirmedTxIds) {
                        val index = items.indexOfFirst { it.txid == txId }
                        if (index >= 0) {
                            items.removeAt(index)
                        }
                    }
                    // The labeled return leaves only the lambda, handing the filtered list to
                    // safeApiCall.
                    return@safeApiCall O3Result.Success<ArrayList<TxListItem>>(items)
                } else {
                    return@safeApiCall O3Result.Error(
                        IOException(res.msg),
                        res.error_code
                    )
                }
            }
        )
    }

    private suspend fun confirmNftTxList(assetId: String): O3Result<ArrayList<NFTTxItem>> {
        // This method has no empty-list shortcut, so an empty txids array is still posted when
        // nothing is pending.
        val items = TransactionState.loadNftConfirmTxs(assetId)
        val params = JSONArray()
        for (tx in items) {
            params.put(tx.txid)
        }
        val bodyJson = JSONObject()
        bodyJson.put("txids", params)
        val body =
            bodyJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return safeApiCall(
            call = {
                val res = RetrofitClient.service.validateTxids(body)
                if (res.status == "success") {
                    // The filtering is the same as in confirmTxList: one pending item is removed
                    // per matching confirmed txid.
                    val confirmedTxIds = res.data ?: arrayListOf()
                    for (txId in confirmedTxIds) {
                        val index = items.indexOfFirst { it.txid == txId }
                        if (index >= 0) {
                            items.removeAt(index)
                        }
                    }
                    return@safeApiCall O3Result.Success<ArrayList<NFTTxItem>>(items)
                } else {
                    return@safeApiCall O3Result.Error(
                        IOException(res.msg),
                        res.error_code
                    )
                }
            }
        )
    }

    /**
     * These TypeToken subclasses carry the nullable model types that Gson needs in order to parse
     * into Unclaimed, Claimable and TxItem.
     */
    private class UnclaimedTypeToken : TypeToken<Unclaimed?>()

    private class ClaimableTypeToken : TypeToken<Claimable?>()

    private class NftTxDetailTypeToken : TypeToken<TxItem?>()

    private class TxDetailTypeToken : TypeToken<TxItem?>()
}
