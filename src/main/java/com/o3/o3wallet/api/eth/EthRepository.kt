/*
 * Wraps JSON-RPC access to three EVM chains, picked by a chain-type string matching ChainEnum ETH,
 * BSC or HECO names. Requests go one of two ways: hand-built JSON bodies posted through the
 * per-chain Retrofit services, or web3j clients that are built lazily and kept in a shared map.
 * Every public call runs inside safeApiCall and yields an O3Result, with node-reported errors
 * turned into O3Result.Error holding an IOException with the node's message. getBlockHeight also
 * reads and writes a per-chain height in AppPreferences, and resendTransaction finishes by
 * delegating to sendRawTransaction.
 */
package com.o3.o3wallet.api.eth

import com.google.gson.Gson
import com.o3.o3wallet.api.ApiClient
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.api.bsc.BscRetrofitClient
import com.o3.o3wallet.api.heco.HecoRetrofitClient
import com.o3.o3wallet.database.EthNftTransRecord
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TransactionReceipt
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.TransactionEncoder
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.http.HttpService
import org.web3j.rlp.RlpEncoder
import org.web3j.rlp.RlpList
import org.web3j.utils.Numeric
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale

class EthRepository: BaseRepository() {
    private val ethRPC = ApiClient.server("https://eth-mainnet.rpc-node.example")
    private val bscRPC = ApiClient.server("https://bsc-mainnet.rpc-node.example")
    private val hecoRPC = ApiClient.server("https://heco-mainnet.rpc-node.example")
    /**
     * Cache of web3j clients keyed by chain name, so each chain's HttpService is built at most
     * once per repository instance.
     */
    private val web3jClients = mutableMapOf<String, Web3j>()
    /**
     * Only ETH, BSC and HECO get a client; any other chainType leaves no map entry, so the !! on
     * the return throws NullPointerException.
     */
    private fun getOrCreateWeb3j(chainType: String) : Web3j {
        if(chainType == ChainEnum.ETH.name) {
            if (web3jClients[chainType] == null) {
                web3jClients[chainType] = Web3j.build(HttpService(ethRPC))
            }
        }else if (chainType == ChainEnum.BSC.name) {
            if (web3jClients[chainType] == null) {
                web3jClients[chainType] = Web3j.build(HttpService(bscRPC))
            }
        }else if (chainType == ChainEnum.HECO.name) {
            if (web3jClients[chainType] == null) {
                web3jClients[chainType] = Web3j.build(HttpService(hecoRPC))
            }
        }
        return web3jClients[chainType]!!
    }

    /**
     * Forwards a dapp's JSON-RPC message with its own jsonrpc, method, params and id, so the
     * caller's request id comes back unchanged in the node's reply.
     */
    suspend fun postRPC(
        message: EthDappMessage,
        chainType: String
    ): O3Result<Any> {
        val params = mapOf(
            "jsonrpc" to message.jsonrpc,
            "method" to message.method,
            "params" to message.params,
            "id" to message.id
        )
        val o = JSONObject(params)
        val json = o.toString()
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        return safeApiCall {
            val response = when (chainType) {
                ChainEnum.ETH.name -> EthRetrofitClient.service.call(requestBody)
                ChainEnum.BSC.name -> BscRetrofitClient.service.call(requestBody)
                ChainEnum.HECO.name -> HecoRetrofitClient.service.call(requestBody)
                else -> return@safeApiCall O3Result.Error(IOException(), -1)
            }
            when (response.error) {
                null -> {
                    // A null result becomes JSONObject.NULL, so a successful call never carries a
                    // Kotlin null.
                    O3Result.Success(response.result ?: JSONObject.NULL)
                }
                else -> {
                    // The node's own error code is passed on as the O3Result code.
                    O3Result.Error(IOException(response.error.message), response.error.code.toInt())
                }
            }
        }
    }
    // Also reports whether the height is above the last stored one for this chain
    suspend fun getBlockHeight(chainType: String): O3Result<Pair<Long, Boolean>> = safeApiCall {
        // sendAsync().get() blocks the calling thread until the node answers.
        val response = getOrCreateWeb3j(chainType).ethBlockNumber().sendAsync().get()
        when (response.error) {
            null -> {
                // The stored-height key is the lowercased chain name plus "CurrentBlock", e.g.
                // "ethCurrentBlock" for ETH.
                val key = chainType.lowercase(Locale.getDefault()) + "CurrentBlock"
                val localBlock = AppPreferences.getLong(key)
                return@safeApiCall when {
                    // Only a strictly higher height is saved: with 100 stored and 105 returned,
                    // 105 is written and (105, true) returned; a second call still seeing 105
                    // returns (105, false).
                    response.blockNumber.toLong() > localBlock -> {
                        AppPreferences.putLong(key, response.blockNumber.toLong())
                        O3Result.Success(Pair(response.blockNumber.toLong(), true))
                    }
                    else -> {
                        O3Result.Success(Pair(response.blockNumber.toLong(), false))
                    }
                }
            }
            else -> {
                O3Result.Error(IOException(response.error.message), -1)
            }
        }
    }
    /**
     * Submits an already signed, hex-encoded transaction and returns the Unix time in seconds
     * paired with the hash the node reports.
     */
    suspend fun sendRawTransaction(
        signatureTransaction: String,
        chainType: String
    ) = safeApiCall {
        val response = getOrCreateWeb3j(chainType).ethSendRawTransaction(signatureTransaction).sendAsync().get()
        when (response.error) {
            null -> {
                // The timestamp is taken when the node's reply arrives, not when the transaction
                // was signed.
                val timestamp = System.currentTimeMillis() / 1000
                val timeNow = Pair<Long, String>(timestamp, response.transactionHash)
                O3Result.Success(timeNow)
            }
            else -> {
                O3Result.Error(IOException(response.error.message), -1)
            }
        }
    }
    /** Sends again a transaction that the node knows, rebuilt from its fields and signature. */
    suspend fun resendTransaction(txid: String, chainType: String): O3Result<Pair<Long, String>> = safeApiCall {
        // Optional.get() throws NoSuchElementException when the node has no transaction for this
        // hash.
        val tx = getOrCreateWeb3j(chainType).ethGetTransactionByHash(txid).sendAsync().get().transaction.get()
        // Rebuilds a legacy transaction with the original nonce, gas price, gas limit, recipient,
        // value and input, so the re-encoded bytes match what was signed.
        val raw = RawTransaction.createTransaction(tx.nonce, tx.gasPrice, tx.gas, tx.to, tx.value, tx.input)
        // v is cut down to its minimal big-endian bytes: 27 gives [0x1b], while 148 gives [0x00,
        // 0x94] from toByteArray and the sign byte is dropped to leave [0x94]; a v of 0 leaves an
        // empty array.
        val v = BigInteger.valueOf(tx.v).toByteArray().dropWhile { it == 0.toByte() }.toByteArray()
        val signature = Sign.SignatureData(v, Numeric.hexStringToByteArray(tx.r), Numeric.hexStringToByteArray(tx.s))
        // The fields and signature are RLP-encoded and hex-encoded with a 0x prefix, and
        // sendRawTransaction's result becomes this call's result.
        sendRawTransaction(Numeric.toHexString(RlpEncoder.encode(RlpList(TransactionEncoder.asRlpValues(raw, signature)))), chainType)
    }
    suspend fun getTransactionReceipt(
        txHash: String,
        chainType: String
    ): O3Result<TransactionReceipt> {
        val postData = mapOf(
            "jsonrpc" to "2.0",
            "method" to "eth_getTransactionReceipt",
            "params" to arrayListOf(CommonUtils.addHexPrefix(txHash)),
            "id" to 1
        )
        val json = Gson().toJson(postData)
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        return safeApiCall {
            val response = when (chainType) {
                ChainEnum.ETH.name -> EthRetrofitClient.service.call(requestBody)
                ChainEnum.BSC.name -> BscRetrofitClient.service.call(requestBody)
                ChainEnum.HECO.name -> HecoRetrofitClient.service.call(requestBody)
                else -> return@safeApiCall O3Result.Error(IOException(), -1)
            }
            when (response.error) {
                null -> {
                    // A null result means the node has no receipt for the hash yet, and this is
                    // reported as success with an empty TransactionReceipt, not as an error.
                    if(response.result != null){
                        // The result object is turned back into text and parsed by Gson into
                        // TransactionReceipt.
                        val receipt = Gson().fromJson(response.result.toString(),TransactionReceipt::class.java)
                        O3Result.Success(receipt)
                    }else{
                        O3Result.Success(TransactionReceipt())
                    }
                }
                else -> {
                    O3Result.Error(IOException(response.error.message), response.error.code.toInt())
                }
            }
        }
    }
    /**
     * Sends one JSON array holding a receipt request per record, so the whole list costs a single
     * HTTP call; an empty list posts "[]" and yields an empty success.
     */
    suspend fun getTransactionReceiptMulti(
        transRecordList: List<EthNftTransRecord>,
        walletAddress: String,
        chainType: String
    ): O3Result<List<TransactionReceipt>> {
        val postData = arrayListOf<Map<String, Any>>()
        transRecordList.forEach {
            // Every entry shares id 1, so replies cannot be matched by id, and the output keeps
            // the order in which the node returns the batch elements.
            val data = mapOf(
                "jsonrpc" to "2.0",
                "method" to "eth_getTransactionReceipt",
                "params" to arrayListOf(CommonUtils.addHexPrefix(it.txHash ?: "")),
                "id" to 1
            )
            postData.add(data)
        }
        val json = Gson().toJson(postData)
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        return safeApiCall {
            val response = when (chainType) {
                ChainEnum.ETH.name -> EthRetrofitClient.service.callBatch(requestBody)
                ChainEnum.BSC.name -> BscRetrofitClient.service.callBatch(requestBody)
                ChainEnum.HECO.name -> HecoRetrofitClient.service.callBatch(requestBody)
                else -> return@safeApiCall O3Result.Error(IOException(), -1)
            }
            val ethTxReceipts = arrayListOf<TransactionReceipt>()
            response.forEach {
                when (it.error) {
                    null -> {
                        if(it.result != null){
                            val receipt = Gson().fromJson(it.result.toString(), TransactionReceipt::class.java)
                            ethTxReceipts.add(receipt)
                        }else{
                            // Missing results and per-element errors both add an empty
                            // TransactionReceipt, so the output has exactly one entry per batch
                            // element.
                            ethTxReceipts.add(TransactionReceipt())
                        }
                    }
                    else -> {
                        ethTxReceipts.add(TransactionReceipt())
                    }
                }
            }

            O3Result.Success(ethTxReceipts)
        }
    }
    suspend fun getTransactionStatus(
        txHash: String,
        chainType: String
    ): O3Result<Int> {
        // Reuses eth_getTransactionReceipt and reduces the receipt to a TxStatus code instead of
        // returning it.
        val postData = mapOf(
            "jsonrpc" to "2.0",
            "method" to "eth_getTransactionReceipt",
            "params" to arrayListOf(CommonUtils.addHexPrefix(txHash)),
            "id" to 1
        )
        val json = Gson().toJson(postData)
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        return safeApiCall {
            val response = when (chainType) {
                ChainEnum.ETH.name -> EthRetrofitClient.service.call(requestBody)
                ChainEnum.BSC.name -> BscRetrofitClient.service.call(requestBody)
                ChainEnum.HECO.name -> HecoRetrofitClient.service.call(requestBody)
                else -> return@safeApiCall O3Result.Error(IOException(), -1)
            }
            when (response.error) {
                null -> {
                    if(response.result != null){
                        val result = JSONObject(response.result.toString())
                        // JSONObject.get throws JSONException when the receipt has no status
                        // field.
                        val blockNumber =  result.get("status").toString()
                        // Both "0x1" and "1" count as success; any other value, such as "0x0",
                        // maps to Failed.
                        val status = when (blockNumber) {
                            "0x1" -> TxStatus.Success.status
                            "1" -> TxStatus.Success.status
                            else -> TxStatus.Failed.status
                        }
                        O3Result.Success(status)
                    }else{
                        // No receipt yet is reported as Confirming, not as an error.
                        O3Result.Success(TxStatus.Confirming.status)
                    }
                }
                else -> {
                    O3Result.Error(IOException(response.error.message), response.error.code.toInt())
                }
            }
        }
    }
    suspend fun estimateGas(
        from: String,
        to: String,
        data: String,
        transValue: String? = null,
        chainType: String = AppPreferences.walletType
    ): O3Result<BigInteger> {
        // Decimal amounts are converted to wei as a hex string
        val value = when {
            transValue == null -> "0"
            // For example "1.5" becomes 1.5 × 10^18 = 1500000000000000000 wei, written as
            // "14d1120d7b160000"; digits past the 18th decimal are truncated by toBigInteger.
            !transValue.startsWith("0x") -> transValue.toBigDecimal().multiply(
                BigDecimal(10).pow(18)
            )
                .toBigInteger().toString(16)
            else -> transValue
        }
        val postData = mapOf(
            "jsonrpc" to "2.0",
            "method" to "eth_estimateGas",
            "params" to arrayListOf(
                mapOf(
                    "from" to from,
                    "to" to to,
                    "data" to data,
                    "value" to CommonUtils.addHexPrefix(value)
                )
            ),
            "id" to 1
        )
        val json = Gson().toJson(postData)
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())

        return safeApiCall {
            val response = when (chainType) {
                ChainEnum.ETH.name -> EthRetrofitClient.service.call(requestBody)
                ChainEnum.BSC.name -> BscRetrofitClient.service.call(requestBody)
                ChainEnum.HECO.name -> HecoRetrofitClient.service.call(requestBody)
                else -> return@safeApiCall O3Result.Error(IOException(), -1)
            }
            when (response.error) {
                null -> {
                    // The gas estimate is returned as hex, e.g. "0x5208" parses to 21000.
                    val result =
                        BigInteger(CommonUtils.removeHexPrefix(response.result.toString()), 16)
                    O3Result.Success(result)
                }
                else -> {
                    O3Result.Error(IOException(response.error.message), response.error.code.toInt())
                }
            }
        }
    }
    /**
     * Returns the node's current gas price in wei as a BigInteger.
     */
    suspend fun ethGasPrice(chainType: String) = safeApiCall {
        val response = getOrCreateWeb3j(chainType).ethGasPrice().sendAsync().get()
        when (response.error) {
            null -> {
                O3Result.Success(response.gasPrice)
            }
            else -> {
                O3Result.Error(IOException(response.error.message), -1)
            }
        }
    }
    /**
     * The LATEST count includes only mined transactions from the address.
     */
    suspend fun ethGetTransactionLatestCount(address: String, chainType: String) = safeApiCall {
        val response = getOrCreateWeb3j(chainType).ethGetTransactionCount(address, DefaultBlockParameterName.LATEST).sendAsync().get()
        when (response.error) {
            null -> {
                O3Result.Success(response.transactionCount)
            }
            else -> {
                O3Result.Error(IOException(response.error.message), -1)
            }
        }
    }
    /**
     * The PENDING count also includes the address's transactions still in the node's pool, giving
     * the next free nonce as this node sees it.
     */
    suspend fun ethGetTransactionPendingCount(
        address: String,
        chainType: String = AppPreferences.walletType
    ) = safeApiCall {
        val response = getOrCreateWeb3j(chainType).ethGetTransactionCount(address, DefaultBlockParameterName.PENDING).sendAsync().get()
        when (response.error) {
            null -> {
                O3Result.Success(response.transactionCount)
            }
            else -> {
                O3Result.Error(IOException(response.error.message), -1)
            }
        }
    }
}
