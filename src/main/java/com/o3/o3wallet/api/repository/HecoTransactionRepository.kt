/*
 * Fetches HECO transaction lists, transaction details, address balances and gas prices from
 * RetrofitClient.service. Every method except getBalance first reads a cache entry from
 * CacheStore. It parses that entry with Gson and treats a null result or a parse error as a miss.
 * Only on a miss does it go to the network through safeApiCall and executeResponse, which receive
 * the cache key and a lifetime for storing the fresh result. getTxList also puts locally tracked
 * transactions from TransactionState ahead of the server or cached items.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthTransferGasPrice
import com.o3.o3wallet.models.EthTxDetail
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import okhttp3.RequestBody

import java.io.IOException

import org.web3j.crypto.Keys

class HecoTransactionRepository : BaseRepository() {

    /**
     * These TypeToken subclasses keep the generic type arguments so Gson can build typed objects,
     * such as a list of EthTxListItem, from cached JSON.
     */
    private class GasPriceTypeToken : TypeToken<EthTransferGasPrice>()
    private class TxListTypeToken : TypeToken<ArrayList<EthTxListItem?>?>()
    private class TxDetailTypeToken : TypeToken<EthTxDetail?>()
    private val gson = Gson()

    /**
     * The cache key combines the checksummed address and the contract. An empty contract or txid
     * leaves that parameter out of the query. A request is sent when force is set, the cached list
     * is empty, or a txid is given; otherwise the cached list is reused.
     */
    suspend fun getTxList(contract: String, force: Boolean, txid: String): O3Result<ArrayList<EthTxListItem>> {
        lateinit var o3Result: O3Result<ArrayList<EthTxListItem>>
        /**
         * The address is checksummed so the cache key and query use one spelling of it, whatever
         * case AppPreferences returns.
         */
        val address = Keys.toChecksumAddress(AppPreferences.chosenAddress)
        val cacheKey = "heco_${address}_${contract}_tx"
        val cacheJson = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
        try {
            val result: ArrayList<EthTxListItem>? = gson.fromJson(cacheJson, TxListTypeToken().type)
            o3Result = if (result != null) O3Result.Success(result) else O3Result.Error(IOException("-1"), -1)
        } catch (t: Throwable) {
            // an unreadable cache entry counts as a miss
            o3Result = O3Result.Error(IOException("-1"), -1)
        }
        var cacheList = ArrayList<EthTxListItem>()
        /**
         * With force set, cacheList stays empty even if the cache entry parsed, so the network
         * branch is taken.
         */
        if (!force && o3Result is O3Result.Success<*>) {
            cacheList = (o3Result as O3Result.Success<*>).data as ArrayList<EthTxListItem>
        }
        var queryData: Map<String, String> = mapOf("count" to "15", "address" to address)
        if (contract.isNotEmpty()) {
            queryData = queryData.plus("contract" to contract)
        }
        if (txid.isNotEmpty()) {
            queryData = queryData.plus("txid" to txid)
        }
        return safeApiCall {
            if (force || cacheList.size == 0 || txid.isNotEmpty()) {
                val response =
                    RetrofitClient.service.getTxList("heco", queryData)
                val defaultResult = ArrayList<EthTxListItem>()
                // The fresh list is stored under the same cacheKey with a lifetime of 60 * 2, so
                // later calls without force can use it.
                when (val result = executeResponse(response, defaultResult, cacheKey, 60 * 2)) {
                    is O3Result.Success -> {
                        val finalResult = result.data
                        // The nonce of the first item whose status is Success is handed to
                        // TransactionState so it can drop locally tracked transactions that the
                        // server shows as confirmed. If no item has succeeded, the nonce is null.
                        val confirmItem = finalResult.find { it.status == TxStatus.Success.status }
                        TransactionState.removeEthConfirmTx(contract, nonce = confirmItem?.nonce, chainType = ChainEnum.HECO.name)
                        // For a single-txid query no local transactions are merged, so the result
                        // holds only server items.
                        val resultList = if (txid.isEmpty()) TransactionState.loadEthConfirmTxs(contract, ChainEnum.HECO.name) else ArrayList<EthTxListItem>()
                        // drop server entries that duplicate locally tracked transactions
                        for (i in 0 until resultList.size) {
                            resultList[i].let {
                                finalResult.removeAll { it1 ->
                                    it1.txid == it.txid
                                }
                            }
                        }
                        // Local entries come first, followed by the remaining server items. For
                        // example, local [A, B] and server [B, C] give [A, B (local copy), C].
                        resultList.addAll(finalResult)
                        O3Result.Success(resultList)
                    }
                    is O3Result.Error -> {
                        O3Result.Error(IOException(""), result.errorCode)
                    }
                }

            } else {
                // This branch applies the same confirm-and-merge steps as the network branch, but
                // to the cached list.
                val confirmItem = cacheList.find { it.status == TxStatus.Success.status }
                TransactionState.removeEthConfirmTx(contract, nonce = confirmItem?.nonce, chainType = ChainEnum.HECO.name)
                val resultList = if (txid.isEmpty()) TransactionState.loadEthConfirmTxs(contract, ChainEnum.HECO.name) else ArrayList<EthTxListItem>()
                for (i in 0 until resultList.size) {
                    resultList[i].let {
                        cacheList.removeAll { it1 ->
                            it1.txid == it.txid
                        }
                    }
                }
                resultList.addAll(cacheList)
                O3Result.Success(resultList)
            }
        }
    }

    suspend fun getTxDetail(txid: String): O3Result<EthTxDetail> {
        lateinit var o3Result: O3Result<EthTxDetail>
        // Details are cached per txid and stored with a lifetime of 36000, much longer than the
        // list or gas price entries.
        val cacheKey =
            "heco_${txid}"
        val cacheJson =
            CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
        try {
            val result: EthTxDetail? = gson.fromJson(cacheJson, TxDetailTypeToken().type)
            o3Result = if (result != null) O3Result.Success(result) else O3Result.Error(IOException("-1"), -1)
        } catch (t: Throwable) {
            o3Result = O3Result.Error(IOException("-1"), -1)
        }
        // A cache hit returns at once without any network call.
        return if (o3Result is O3Result.Success<*>) {
            o3Result
        } else {
            safeApiCall {
                executeResponse(
                    RetrofitClient.service.getChainTransaction("heco", txid),
                    EthTxDetail(), cacheKey, 36000
                )
            }
        }
    }

    /**
     * Balances are never cached. The request body is passed through unchanged, and an empty
     * JsonObject is the default value.
     */
    suspend fun getBalance(postData: RequestBody): O3Result<JsonObject> {
        return safeApiCall {
            executeResponse(
                RetrofitClient.service.queryAddressBalances(postData),
                JsonObject()
            )
        }
    }

    suspend fun getTransferFee(): O3Result<EthTransferGasPrice> {
        lateinit var o3Result: O3Result<EthTransferGasPrice>
        val cacheKey =
            "heco_transfer_gas_price"
        val cacheJson = CacheStore.getInstance(BaseApplication.CONTEXT).getString(cacheKey)
        try {
            val result: EthTransferGasPrice? = gson.fromJson(cacheJson, GasPriceTypeToken().type)
            o3Result = if (result != null) O3Result.Success(result) else O3Result.Error(IOException("-1"), -1)
        } catch (t: Throwable) {
            o3Result = O3Result.Error(IOException("-1"), -1)
        }
        return if (o3Result is O3Result.Success<*>) {
            o3Result
        } else {
            // On a miss the gas price is fetched and stored under cacheKey with a lifetime of 60.
            safeApiCall {
                executeResponse(
                    RetrofitClient.service.getChainGasPrice("heco"),
                    EthTransferGasPrice(),
                    cacheKey,
                    60
                )
            }
        }
    }
}
