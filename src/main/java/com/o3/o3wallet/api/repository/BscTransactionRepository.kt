/*
 * Reads BSC chain data (gas price, one transaction, a transaction list and address balances)
 * through the shared RetrofitClient service, with every request wrapped in safeApiCall from
 * BaseRepository. The fee and detail lookups first parse a JSON string that CacheStore holds under
 * a per-call key. If Gson yields an object, they return it without a network call. Otherwise
 * executeResponse gets the same key and a lifetime number. The transaction list puts
 * TransactionState's locally held entries ahead of cached or fetched ones, with duplicates
 * removed.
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
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.CacheStore
import okhttp3.RequestBody
import org.web3j.crypto.Keys
import java.io.IOException

class BscTransactionRepository : BaseRepository() {
    private val gson = Gson()

    suspend fun getTransferFee(): O3Result<EthTransferGasPrice> {
        val cacheText =
            CacheStore.getInstance(BaseApplication.CONTEXT)
                .getString("bsc_transfer_gas_price")
        val cache = try {
            val type = object : TypeToken<EthTransferGasPrice>(){}.type
            Gson().fromJson<EthTransferGasPrice>(cacheText, type)
        } catch (e: Throwable) {
            null
        }

        // A missing or unparsable cache gives null, so this Error is only a marker: only Success
        // returns early, and the Error is never handed to callers.
        var result: O3Result<EthTransferGasPrice> = if (cache != null) O3Result.Success(cache) else O3Result.Error(IOException("-1"), -1)

        if (result is O3Result.Success) {
            return result
        }

        return safeApiCall {
            val response = RetrofitClient.service.getChainGasPrice("bsc")
            // The key matches the one read above, with 60 passed as its lifetime.
            executeResponse(response, EthTransferGasPrice(), "bsc_transfer_gas_price", 60)
        }
    }

    suspend fun getTxDetail(txid: String): O3Result<EthTxDetail> {
        val cacheKey = "bsc_${txid}"
        val cacheText =
            CacheStore.getInstance(BaseApplication.CONTEXT)
                .getString(cacheKey)
        val cache = try {
            val type = object : TypeToken<EthTxDetail>(){}.type
            Gson().fromJson<EthTxDetail>(cacheText, type)
        } catch (e: Throwable) {
            null
        }
        var result: O3Result<EthTxDetail> = if (cache != null) O3Result.Success(cache) else O3Result.Error(IOException("-1"), -1)

        if (result is O3Result.Success) {
            return result
        }

        return safeApiCall {
            val response = RetrofitClient.service.getChainTransaction("bsc", txid)
            // The lifetime is 10 * 60 * 60 = 36000, far longer than the 60 used for the gas price.
            executeResponse(response, EthTxDetail(), cacheKey, 10 * 60 * 60)
        }
    }

    suspend fun getTxList(contract: String, force: Boolean, txid: String): O3Result<ArrayList<EthTxListItem>> {

        // Checksumming gives one form of the address, so the cache key stays the same however
        // AppPreferences.chosenAddress is cased.
        val address = Keys.toChecksumAddress(AppPreferences.chosenAddress)
        // The contract is part of the key, so an empty contract gives "bsc_<address>__tx", one
        // list per token and address.
        val cacheKey = "bsc_${address}_${contract}_tx"
        val cacheText =
            CacheStore.getInstance(BaseApplication.CONTEXT)
                .getString(cacheKey)
        val cache = try {
            val type = object : TypeToken<ArrayList<EthTxListItem>>(){}.type
            Gson().fromJson<ArrayList<EthTxListItem>>(cacheText, type)
        } catch (e: Throwable) {
            null
        }
        var result: O3Result<ArrayList<EthTxListItem>> = if (cache != null) O3Result.Success(cache) else O3Result.Error(IOException("-1"), -1)
        // cacheList stays empty when force is true or nothing parsed, and an empty list routes the
        // call to the network branch below.
        var cacheList = ArrayList<EthTxListItem>()
        if (!force && result is O3Result.Success) {
            cacheList = result.data
        }

        // The map is read-only, so += rebinds queryData to a new map with the pair added. The page
        // size is fixed at 15.
        var queryData = mapOf("count" to 15.toString(), "address" to address)
        if (contract.isNotEmpty()) {
            queryData += "contract" to contract
        }
        if (txid.isNotEmpty()) {
            queryData += "txid" to txid
        }

        return safeApiCall {
            // Serve the cached list unless a refresh is forced or a single tx is queried
            if (!force && cacheList.isNotEmpty() && txid.isEmpty()) {
                // The nonce of the first Success-status entry goes to removeEthConfirmTx. If no
                // entry succeeded, null is passed.
                val firstTx = cacheList.find { it.status == TxStatus.Success.status }
                TransactionState.removeEthConfirmTx(contract, nonce = firstTx?.nonce, chainType = ChainEnum.BSC.name)
                // Inside this branch txid is always empty, so the list from loadEthConfirmTxs is
                // always used here.
                val resultList = if (txid.isEmpty()) TransactionState.loadEthConfirmTxs(contract, ChainEnum.BSC.name) else ArrayList()
                // Drop entries that are already present in the local list
                for (i in 0 until resultList.size) {
                    // For example, local [A,B] and cached [B,C] give [A,B,C]. The local B wins,
                    // and local entries come first.
                    cacheList.removeAll { it.txid == resultList[i].txid }
                }
                resultList.addAll(cacheList)
                return@safeApiCall O3Result.Success(resultList)
            }
            val response = RetrofitClient.service.getTxList("bsc", queryData)
            // Any other status becomes an Error that carries the server's msg and error_code, and
            // nothing is merged.
            if (response.status == "success") {
                val firstTx = response.data?.find { it.status == TxStatus.Success.status }
                val txList = response.data ?: ArrayList()
                TransactionState.removeEthConfirmTx(contract, nonce = firstTx?.nonce, chainType = ChainEnum.BSC.name)
                // A non-empty txid skips the local entries, so only the server's rows come back.
                val resultList = if (txid.isEmpty()) TransactionState.loadEthConfirmTxs(contract, ChainEnum.BSC.name) else ArrayList()
                CommonUtils.log("-------------")
                CommonUtils.log(resultList.toString())
                CommonUtils.log(txList.toString())
                // Drop entries that are already present in the local list
                for (i in 0 until resultList.size) {
                    txList.removeAll { it.txid == resultList[i].txid }
                }
                resultList.addAll(txList)
                O3Result.Success(resultList)
            } else {
                O3Result.Error(IOException(response.msg), response.error_code)
            }
        }
    }

    /**
     * Unlike the others, this call reads no cache. postData goes to the service as given, and the
     * reply is handled as a raw JsonObject.
     */
    suspend fun getBalance(postData: RequestBody): O3Result<JsonObject> {
        return safeApiCall {
            val response = RetrofitClient.service.queryAddressBalances(postData)
            executeResponse(response, JsonObject())
        }
    }

}
