/*
 * Wraps JSON-RPC calls to the Heco chain and turns each reply into an O3Result, with every method
 * running inside safeApiCall. Block height, gas price, nonces and raw-transaction submission go
 * through a web3j client built on rpcUrl. Receipt lookup, gas estimation and dapp forwarding post
 * hand-built JSON bodies through HecoRetrofitClient.service. A node-reported error becomes
 * O3Result.Error with an IOException holding its message: web3j paths use code -1, and Retrofit
 * paths pass the node's own code. Only getBlockHeight touches shared state, the "hecoCurrentBlock"
 * value in AppPreferences.
 */
package com.o3.o3wallet.api.heco

import com.google.gson.Gson
import com.o3.o3wallet.api.ApiClient
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.SharedPrefUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.http.HttpService
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger

class HecoRepository : BaseRepository() {
    private val rpcUrl = ApiClient.server("https://http-mainnet.hecochain.com")
    private val web3j: Web3j = Web3j.build(HttpService(rpcUrl))

    suspend fun getBlockHeight() = safeApiCall {
        // sendAsync().get() blocks the running thread until the node answers, so the suspend call
        // waits for a full round trip.
        val resp = web3j.ethBlockNumber().sendAsync().get()
        if (resp.error == null) {
            // Remember the highest block seen and report whether it advanced
            val lastBlock = AppPreferences.getLong("hecoCurrentBlock")
            // If the stored value is 100 and the node reports 101, the store becomes 101 and the
            // result is (101, true); a report of 100 gives (100, false) and leaves the store
            // unchanged.
            if (resp.blockNumber.toLong() > lastBlock) {
                AppPreferences.putLong("hecoCurrentBlock", resp.blockNumber.toLong())
                O3Result.Success(Pair(resp.blockNumber.toLong(), true))
            } else O3Result.Success(Pair(resp.blockNumber.toLong(), false))
        } else O3Result.Error(IOException(resp.error.message), -1)
    }

    /**
     * A null result means the node has no receipt yet, which is reported as Confirming rather than
     * as an error.
     */
    suspend fun getTransactionStaus(hash: String) = safeApiCall {
        val data: Map<String, Any> =
            mapOf(
                "jsonrpc" to "2.0",
                "method" to "eth_getTransactionReceipt",
                "params" to arrayListOf(CommonUtils.addHexPrefix(hash)),
                "id" to 1
            )
        val resp = HecoRetrofitClient.service.call(
            Gson().toJson(data)
                .toRequestBody("application/json".toMediaType())
        )

        if (resp.error == null) {
            if (resp.result != null) {
                val receipt = JSONObject(resp.result.toString())
                // Only "0x1" or "1" counts as success, so any other status, including "0x0", maps
                // to Failed; get throws if the receipt has no status field.
                val status = receipt.get("status").toString()
                if (status == "0x1" || status == "1") O3Result.Success(TxStatus.Success.status)
                else O3Result.Success(TxStatus.Failed.status)
            } else O3Result.Success(TxStatus.Confirming.status)
        } else O3Result.Error(IOException(resp.error.message), resp.error.code.toInt())
    }

    suspend fun hecoGasPrice() = safeApiCall {
        val gasPrice = web3j.ethGasPrice().sendAsync().get()
        if (gasPrice.error == null) {
            O3Result.Success(gasPrice.gasPrice)
        } else O3Result.Error(IOException(gasPrice.error.message), -1)
    }

    /**
     * The LATEST count covers only mined transactions, while hecoGetTransactionPendingCount also
     * counts those still waiting in the node's pool.
     */
    suspend fun hecoGetTransactionLatestCount(address: String) = safeApiCall {
        val count = web3j.ethGetTransactionCount(address, DefaultBlockParameterName.LATEST).sendAsync()
            .get()
        if (count.error == null) {
            O3Result.Success(count.transactionCount)
        } else O3Result.Error(IOException(count.error.message), -1)
    }

    suspend fun hecoGetTransactionPendingCount(address: String) = safeApiCall {
        val count = web3j.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING)
            .sendAsync().get()
        if (count.error == null) {
            O3Result.Success(count.transactionCount)
        } else O3Result.Error(IOException(count.error.message), -1)
    }

    /**
     * The dapp's jsonrpc, method, params and id are forwarded unchanged, and a null result is
     * replaced by JSONObject.NULL so Success always carries a value.
     */
    suspend fun postRPC(dappMessage: EthDappMessage) = safeApiCall {
        val jsonObject = JSONObject(
            mapOf(
                "jsonrpc" to dappMessage.jsonrpc,
                "method" to dappMessage.method,
                "params" to dappMessage.params,
                "id" to dappMessage.id
            )
        )
        val resp = HecoRetrofitClient.service.call(jsonObject
            .toString()
            .toRequestBody("application/json".toMediaType()))
        if (resp.error == null) O3Result.Success(resp.result ?: JSONObject.NULL)
        else O3Result.Error(IOException(resp.error.message), resp.error.code.toInt())
    }

    suspend fun sendRawTransaction(signatureTransaction: String) = safeApiCall {
        val rpc = web3j.ethSendRawTransaction(signatureTransaction).sendAsync().get()
        if (rpc.error == null)
            // Pairs the submit time in Unix seconds with the hash the node returned.
            O3Result.Success(
                Pair<Long, String>(
                    System.currentTimeMillis() / 1000,
                    rpc.transactionHash
                )
            )
        else O3Result.Error(IOException(rpc.error.message), -1)
    }

    suspend fun estimateGas(from: String, to: String, data: String, value: String?) = safeApiCall {
        // Decimal amounts are converted to wei and written as hex
        val hexValue = value?.let {
            // A value without "0x" is read as a decimal amount and scaled by 10^18, with any
            // fraction of a wei dropped; for example, "1.5" becomes 1500000000000000000, written
            // as hex "14d1120d7b160000". A null value becomes "0".
            if (!it.startsWith("0x"))
                (BigDecimal(it) * BigDecimal(10).pow(18)).toBigInteger().toString(16)
            else it
        } ?: "0"
        val messageMap = mapOf(
            "jsonrpc" to "2.0",
            "method" to "eth_estimateGas",
            "params" to arrayListOf(
                mapOf(
                    "from" to from,
                    "to" to to,
                    "data" to data,
                    "value" to CommonUtils.addHexPrefix(hexValue)
                )
            ),
            "id" to 1
        )
        val response = HecoRetrofitClient.service.call(
            Gson().toJson(
                messageMap
            ).toRequestBody("application/json".toMediaType())
        )
        // The estimate comes back as a hex string and is parsed in base 16 after its prefix is
        // removed.
        if (response.error == null) O3Result.Success(
            BigInteger(CommonUtils.removeHexPrefix(response.result.toString()), 16)
        )
        else O3Result.Error(IOException(response.error.message), response.error.code.toInt())
    }
}
