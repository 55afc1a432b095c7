/*
 * Fetches EVM-chain data (the transfer gas price, one transaction's detail and an address's
 * transaction list) through the shared Retrofit service, reading the CacheStore first. Each method
 * builds a cache key from the lowercased chain type plus identifiers and parses any cached JSON
 * with Gson through a TypeToken subclass. When that parse yields data, it is returned with no
 * network call. Otherwise executeResponse runs inside safeApiCall with the same key, a default
 * value and a number (60, 36000 or 120). The list method also puts pending transactions held by
 * TransactionState in front of the fetched or cached list.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.EthTransferGasPrice
import com.o3.o3wallet.models.EthTxDetail
import com.o3.o3wallet.models.EthTxListItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CacheStore
import org.web3j.crypto.Keys
import java.io.IOException

class EthTransactionRepository : BaseRepository() {

    suspend fun getTransferFee(chainType: String): O3Result<EthTransferGasPrice> {
        val id = "${chainType.lowercase()}_transfer_gas_price"
        val cacheJson = CacheStore.getInstance(BaseApplication.CONTEXT).getString(id)
        // A missing or unparsable cache string becomes null, so the code falls through to the
        // network instead of failing.
        val cacheData: EthTransferGasPrice? = try {
            Gson().fromJson(cacheJson, TransferGasPriceTypeToken().type)
        } catch (e: Throwable) {
            null
        }
        val cacheResult = if (cacheData != null) O3Result.Success(cacheData) else O3Result.Error(IOException("-1"), -1)
        // A parsed cache entry is returned at once, so the API is only called when nothing usable
        // is stored under the key.
        if (cacheResult is O3Result.Success) return cacheResult

        return safeApiCall {
            executeResponse(
                    RetrofitClient
                            .service
                            .getChainGasPrice(chainType.lowercase()),
                    EthTransferGasPrice(),
                    id,
                    60
            )
        }
    }

    suspend fun getTxDetail(txid: String, chainType: String): O3Result<EthTxDetail> {
        // The key joins chain and txid, so each transaction's detail is cached separately per
        // chain.
        val id = "${chainType.lowercase()}_${txid}"
        val cacheJson = CacheStore.getInstance(BaseApplication.CONTEXT).getString(id)
        val cacheData: EthTxDetail? = try {
            Gson().fromJson(cacheJson, TxDetailTypeToken().type)
        } catch (e: Throwable) {
            null
        }
        val cacheResult = if (cacheData != null) O3Result.Success(cacheData) else O3Result.Error(IOException("-1"), -1)
        if (cacheResult is O3Result.Success) return cacheResult

        return safeApiCall {
            executeResponse(
                    RetrofitClient
                            .service
                            .getChainTransaction(chainType.lowercase(), txid),
                    EthTxDetail(),
                    id,
                    36000
            )
        }
    }

    suspend fun getTxList(contract: String, force: Boolean, txid: String, chainType: String): O3Result<ArrayList<EthTxListItem>> {
        // Checksumming the chosen address gives one mixed-case form, so the cache key and the
        // query use the same spelling whatever case was stored.
        val address = Keys.toChecksumAddress(AppPreferences.chosenAddress)
        val id = "${chainType.lowercase()}_${address}_${contract}_tx"
        val cacheJson = CacheStore.getInstance(BaseApplication.CONTEXT).getString(id)
        val cacheData: ArrayList<EthTxListItem>? = try {
            Gson().fromJson(cacheJson, TxListTypeToken().type)
        } catch (e: Throwable) {
            null
        }
        val cacheResult = if (cacheData != null) O3Result.Success(cacheData) else O3Result.Error(IOException("-1"), -1)

        var cacheList = arrayListOf<EthTxListItem>()
        // With force set, cacheList stays empty even if a cache entry parsed.
        if (!force && cacheResult is O3Result.Success) {
            cacheList = cacheResult.data
        }

        // The server is asked for 15 items, and contract and txid are added only when non-empty.
        var queryData = mapOf("count" to "15", "address" to address)
        if (contract.isNotEmpty()) queryData = queryData + ("contract" to contract)
        if (txid.isNotEmpty()) queryData = queryData + ("txid" to txid)

        return safeApiCall {
            // The network is used when forced, when the cache gave nothing, or when a specific
            // txid is requested; otherwise the cached list is reused.
            if (force || cacheList.size == 0 || txid.isNotEmpty()) {
                return@safeApiCall when (val result = executeResponse(
                        RetrofitClient
                                .service
                                .getTxList(chainType.lowercase(), queryData),
                        arrayListOf<EthTxListItem>(),
                        id,
                        120
                )) {
                    is O3Result.Success -> {
                        val txList = result.data
                        // The first successful entry's nonce, or null if none succeeded, is passed
                        // to removeEthConfirmTx before the pending list is read.
                        val confirmTx = txList.firstOrNull {it.status == TxStatus.Success.status}
                        TransactionState.removeEthConfirmTx(contract, nonce = confirmTx?.nonce, chainType = chainType)

                        // With a txid, no pending entries are merged and the result is just the
                        // fetched list.
                        val pendingTxs = if (txid.isEmpty())  {
                            TransactionState.loadEthConfirmTxs(contract, chainType)
                        } else {
                            arrayListOf()
                        }

                        // drop entries that are already in the locally stored pending list
                        pendingTxs.indices.forEach {
                            // For example, pending [A] and fetched [A, B] leave fetched as [B],
                            // and the result becomes [A, B] with pending items first.
                            txList.removeAll { item -> item.txid == pendingTxs[it].txid }
                        }

                        pendingTxs.addAll(txList)
                        O3Result.Success(pendingTxs)
                    }
                    is O3Result.Error -> O3Result.Error(IOException(""), result.errorCode)
                }
            } else {
                // This is the same nonce-based removal and merge as above, applied to the cached
                // list, which is edited in place.
                val confirmTx = cacheList.firstOrNull {it.status == TxStatus.Success.status}
                TransactionState.removeEthConfirmTx(contract, nonce = confirmTx?.nonce, chainType = chainType)

                val pendingTxs = if (txid.isEmpty())  {
                    TransactionState.loadEthConfirmTxs(contract, chainType)
                } else {
                    arrayListOf()
                }

                pendingTxs.indices.forEach {
                    cacheList.removeAll { item -> item.txid == pendingTxs[it].txid }
                }
                pendingTxs.addAll(cacheList)
                O3Result.Success(pendingTxs)
            }
        }
    }

    private val gson = Gson()

    /**
     * These TypeToken subclasses keep the generic type, such as ArrayList<EthTxListItem>, so Gson
     * can build typed elements despite erasure.
     */
    class TxListTypeToken : TypeToken<ArrayList<EthTxListItem>>()

    class TxDetailTypeToken : TypeToken<EthTxDetail>()

    class TransferGasPriceTypeToken : TypeToken<EthTransferGasPrice>()
}
