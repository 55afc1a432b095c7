/*
 * Serves DOT transaction data for the chosen address. A single transaction is looked up in the
 * cache by txid before any network call. The paged list comes from the gateway, and on the first
 * page it is prefixed with locally held transactions from TransactionState.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.DotTxItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import java.io.IOException

/**
 * DOT 交易记录仓库
 *
 * - 分页列表：按 count=15 + max_id 翻页
 * - 单笔详情：命中缓存则优先返回，否则请求并缓存 10 小时
 * - 本地乐观笔记：首页时通过 TransactionState.loadDotConfirmTxs() 与网关结果合并
 */
class DotTransactionRepository : BaseRepository() {

    private val gson = Gson()

    suspend fun getTxDetail(txid: String, address: String): O3Result<DotTxItem> {
        val key = "dot_" + txid
        val json = CacheStore.getInstance(BaseApplication.CONTEXT).getString(key)
        val fromCached = try {
            Gson().fromJson<DotTxItem>(json, object : TypeToken<DotTxItem>() {}.type)
        } catch (ignored: Throwable) {
            null
        }
        // The cast gives both branches of the elvis the same O3Result<DotTxItem> type, so the when
        // can match on it.
        val cached = fromCached?.let { O3Result.Success(it) as O3Result<DotTxItem> }
            ?: O3Result.Error(IOException("-1"), -1)
        val chosen = address.ifEmpty { AppPreferences.chosenAddress }
        return when (cached) {
            is O3Result.Success -> cached
            is O3Result.Error -> safeApiCall {
                executeResponse(
                    RetrofitClient.service.getDotTransaction(chosen, txid),
                    DotTxItem(),
                    key,
                    36000)
            }
        }
    }

    suspend fun getTxList(refresh: Boolean, maxId: Long): O3Result<ArrayList<DotTxItem>> {
        val params = mapOf(
            "count" to "15",
            "address" to AppPreferences.chosenAddress)
        // The request sends one less than maxId, so a maxId of 500 asks for max_id 499. A maxId of
        // zero or below sends no max_id and fetches the newest page.
        val finalParams = if (maxId > 0) {
            params + ("max_id" to (maxId - 1).toString())
        } else {
            params
        }
        return safeApiCall {
            val response = RetrofitClient.service.getDotTransactions(finalParams)
            if (response.status == "success") {
                val list = response.data as ArrayList<DotTxItem>
                val confirmedSize = list.size
                // Each gateway item's hash is passed to removeDotConfirmTx along with the first
                // item's nonce. An empty page skips the loop, so list[0] is never read.
                for (i in 0 until confirmedSize) {
                    TransactionState.removeDotConfirmTx(
                        list[i].extrinsic_hash,
                        list[0].nonce)
                }
                // Only the first page starts from the local list, which puts local entries ahead
                // of gateway items. Later pages hold only gateway items.
                val combined = if (maxId == 0L) {
                    TransactionState.loadDotConfirmTxs()
                } else {
                    arrayListOf()
                }
                combined.addAll(list)
                O3Result.Success(combined)
            } else {
                // When the status is not success, the result is an Error carrying the gateway's
                // msg and error_code.
                O3Result.Error(IOException(response.msg), response.error_code)
            }
        }
    }
}
