/*
 * Fetches Bitcoin fee estimates, transaction details, transaction history and unspent outputs for
 * the current wallet, which it reads from the local database. Network calls go through
 * safeApiCall. Wallets that hold a mnemonic are queried by an extended public key derived from the
 * decrypted seed; other wallets are queried by their single address. Fee and detail lookups try a
 * JSON copy in CacheStore first. The history call merges locally tracked unconfirmed sends from
 * TransactionState with the server list.
 */
package com.o3.o3wallet.api.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.RetrofitClient
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.BtcTransferGasPrice
import com.o3.o3wallet.models.BtcTxDetail
import com.o3.o3wallet.models.BtcTxListItem
import com.o3.o3wallet.models.BtcUTXO
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.Response
import com.o3.o3wallet.states.TransactionState
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.CacheStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

class BtcTransactionRepository : BaseRepository() {

    private val gson = Gson()

    /**
     * Returns the cached fee when the stored JSON parses. A missing or malformed entry ends as
     * null, so the method falls through to the network request, which passes the same key and 60
     * to executeResponse.
     */
    suspend fun getTransferFee(): O3Result<BtcTransferGasPrice> {
        val gson = Gson()
        val cacheKey = "btc_transfer_gas_price"
        var gasPrice: BtcTransferGasPrice?
        val cacheStorage = CacheStore.getInstance(BaseApplication.CONTEXT)
        gasPrice = try {
            gson.fromJson(cacheStorage.getString(cacheKey), object : TypeToken<BtcTransferGasPrice>() {}.type)
        } catch (e: Throwable) {
            null
        }
        if (null != gasPrice) return O3Result.Success(gasPrice)

        return safeApiCall {
            val response = RetrofitClient.service.getBtcGasPrice()
            return@safeApiCall executeResponse(response, BtcTransferGasPrice(), cacheKey, 60)
        }
    }

    /**
     * When the wallet has a mnemonic and no address is given, this queries by extended key and
     * caches under "btc_<txid>_xpub". Otherwise it queries by the given address, or by the
     * wallet's own address when the argument is empty. For example, txid "ab", an empty address
     * and a wallet address "1Q" give the key "btc_ab_1Q".
     */
    suspend fun getTxDetail(txid: String, address: String): O3Result<BtcTxDetail>  {
        // The database read runs on the IO dispatcher. If there is no database or no current
        // wallet, wallet is null and the call takes the address branch.
        val wallet = withContext(Dispatchers.IO) {
            O3Database.getInstance(BaseApplication.CONTEXT)?.btcWalletDao?.getCurrentWallet()
        }

        if (null != wallet?.mnemonic && address.isEmpty()){
            val cacheKey = "btc_${txid}_xpub"
            val gson = Gson()
            val cacheStorage = CacheStore.getInstance(BaseApplication.CONTEXT)
            val cachedTxDetail: BtcTxDetail? = try {
                gson.fromJson(cacheStorage.getString(cacheKey), object : TypeToken<BtcTxDetail>() {}.type)
            } catch (e: Throwable) {
                null
            }
            if (cachedTxDetail != null) return O3Result.Success(cachedTxDetail)

            return safeApiCall {
                val decryptedSeed = BtcUtils.decryptSeed(wallet)
                // An address starting with "1" derives the key with getXpub, and any other prefix
                // uses getYpub. getTxList and getUtxo repeat this rule.
                val xpub = if (wallet.address.startsWith("1")) BtcUtils.getXpub(decryptedSeed) else BtcUtils.getYpub(decryptedSeed)
                val response = RetrofitClient.service.getBtcXpubTransaction(xpub,  txid,  wallet.address?:"")
                return@safeApiCall executeResponse(response, BtcTxDetail(), cacheKey)
            }
        }
        else {
            val cacheKey = "btc_${txid}_${if (address.isNotEmpty()) address else wallet?.address ?: ""}"
            val gson = Gson()
            val cacheStorage = CacheStore.getInstance(BaseApplication.CONTEXT)
            val cachedTxDetail: BtcTxDetail? = try {
                gson.fromJson(cacheStorage.getString(cacheKey), object : TypeToken<BtcTxDetail>() {}.type)
            } catch (e: Throwable) {
                null
            }
            if (cachedTxDetail != null) return O3Result.Success(cachedTxDetail)

            return safeApiCall {
                val address = if (address.isNotEmpty()) address else wallet?.address?:""
                val response = RetrofitClient.service.getBtcTransaction(address, txid)
                return@safeApiCall executeResponse(response, BtcTxDetail(), cacheKey)
            }
        }
    }

    /**
     * Requests up to 15 entries, adding txid to the query when it is non-empty. A current wallet
     * must exist, because it is dereferenced with !! before any request.
     */
    suspend fun getTxList(refresh: Boolean, txid: String): O3Result<ArrayList<BtcTxListItem>> {
        val wallet = withContext(Dispatchers.IO) {
            O3Database.getInstance(BaseApplication.CONTEXT)?.btcWalletDao?.getCurrentWallet()
        }

        var params : Map<String, String> = mapOf(
            "address" to wallet!!.address,
            "count" to "15",
        )
        if (txid.isNotEmpty()) params = params.plus("txid" to txid)
        return safeApiCall {
            val response:Response<ArrayList<BtcTxListItem>>
            // Mnemonic wallets add the derived key as "xpub" and use the xpub endpoint. The plain
            // address stays in the params either way.
            if (null != wallet.mnemonic) {
                val decryptedSeed = BtcUtils.decryptSeed(wallet)
                val xpub = if (wallet.address.startsWith("1")) BtcUtils.getXpub(decryptedSeed) else BtcUtils.getYpub(decryptedSeed)
                params = params.plus("xpub" to xpub)

                response = RetrofitClient.service.getBtcXpubTransactions(params)
            }
            else {
                response = RetrofitClient.service.getBtcTransactions(params)
            }
            if (response.status == "success") {
                val data = if (null != response.data) (response.data ?: ArrayList()) else ArrayList()
                // Local pending sends are merged only when txid is empty, so they appear only at
                // the head of the first page.
                val newTxArray = if (txid.isEmpty()) TransactionState.loadBtcConfirmTxs() else ArrayList()
                // Drops server entries that are unconfirmed and already pending locally, so each
                // such send appears once, in its local form.
                for (i:Int in newTxArray.indices) {
                    data.removeAll() { it.txid == newTxArray[i].txid && it.confirmations == 0L }
                }

                // Each returned item with at least one confirmation leaves both the persisted
                // pending store and the merged list. Example: with pending [A] and a server reply
                // of [A with 0 confirmations, B with 3], the result is [local A, B]. If the server
                // instead reports A with 2 confirmations, A is removed from the store and the
                // result is the server's A and B.
                for (i in 0 until (response.data?.size ?:0)) {
                    val item = response.data?.get(i)
                    if (null != item && item.confirmations > 0) {
                        TransactionState.removeBtcConfirmTx(item.txid)
                        newTxArray.removeAll { it.txid == item.txid }
                    }
                }

                newTxArray.addAll(data)
                return@safeApiCall O3Result.Success(newTxArray)
            }
            else {
                // A non-success status becomes an error carrying the server message and error
                // code.
                return@safeApiCall O3Result.Error(IOException(response.msg), response.error_code)
            }
        }
    }
    /**
     * Fetches history for any address without touching the wallet or the pending store.
     */
    suspend fun getTxListByAddress(address: String, txid: String = ""): O3Result<ArrayList<BtcTxListItem>> {
        var params : Map<String, String> = mapOf(
            "address" to address,
            "count" to "15",
        )
        if (txid.isNotEmpty()) params = params.plus("txid" to txid)
        return safeApiCall {
            val response = RetrofitClient.service.getBtcTransactions(params)
            return@safeApiCall executeResponse(response, ArrayList())
        }
    }

    /**
     * Only mnemonic wallets post {"addresses": [...]} as a JSON body to markUtxoUsed. Other
     * wallets, or no wallet at all, get an empty success without a network call.
     */
    suspend fun getUsedUtxoByAddresses(addresses: ArrayList<String>) : O3Result<ArrayList<BtcUTXO>> {
        val wallet = withContext(Dispatchers.IO) {
            O3Database.getInstance(BaseApplication.CONTEXT)?.btcWalletDao?.getCurrentWallet()
        }

        if (null != wallet?.mnemonic) {
            val params = mapOf(
                "addresses" to addresses,
            )
            val jsonString = gson.toJson(params)
            val postData = jsonString.toRequestBody("application/json".toMediaType())

            return safeApiCall {
                val decryptedSeed = BtcUtils.decryptSeed(wallet)
                val response = RetrofitClient.service.markUtxoUsed(postData)
                return@safeApiCall executeResponse(response, ArrayList())
            }
        }
        else {
            return O3Result.Success(ArrayList<BtcUTXO>())
        }
    }

    /**
     * Requests confirmed unspent outputs, keyed by the derived extended key for mnemonic wallets
     * and by the wallet address otherwise. The address path requires a current wallet because of
     * the !! dereference.
     */
    suspend fun getUtxo(): O3Result<ArrayList<BtcUTXO>> {
        val wallet = withContext(Dispatchers.IO) {
            O3Database.getInstance(BaseApplication.CONTEXT)?.btcWalletDao?.getCurrentWallet()
        }

        if (null != wallet?.mnemonic) {
            return safeApiCall {
                val decryptedSeed = BtcUtils.decryptSeed(wallet)
                val xpub = if (wallet.address.startsWith("1")) BtcUtils.getXpub(decryptedSeed) else BtcUtils.getYpub(decryptedSeed)

                val params = mapOf(
                    "address" to xpub,
                    "confirmed" to "true",
                )
                val response = RetrofitClient.service.getBtcUtxos(params)
                return@safeApiCall executeResponse(response, ArrayList())
            }
        }
        return safeApiCall {
            val params = mapOf(
                "address" to wallet!!.address,
                "confirmed" to "true",
            )
            val response = RetrofitClient.service.getBtcUtxos(params)
            return@safeApiCall executeResponse(response, ArrayList())
        }
    }


}
