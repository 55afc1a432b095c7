/*
 * Wraps BNB Smart Chain JSON-RPC calls in suspend methods that return O3Result. Gas price, nonce,
 * block height and raw sends go through a web3j client bound to rpcUrl. Gas estimates, receipts
 * and dapp passthrough build a JSON-RPC body by hand and post it through
 * BscRetrofitClient.service. Every method runs its request inside safeApiCall. A node-reported
 * error becomes O3Result.Error wrapping an IOException, with code -1 on the web3j path and the
 * node's own error code on the Retrofit path.
 */
package com.o3.o3wallet.api.bsc

import com.google.gson.Gson
import com.o3.o3wallet.api.ApiClient
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.models.EthDappMessage
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.TxStatus
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.AppPreferences
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.http.HttpService

class BscRepository : BaseRepository() {

  private val rpcUrl = ApiClient.server("https://bsc-dataseed1.binance.org")
  /**
   * One web3j client is built per repository instance and is reused by every web3j-based method.
   */
  private val web3j = Web3j.build(HttpService(rpcUrl))

  suspend fun bscGasPrice(): O3Result<BigInteger> {
    return safeApiCall {
      // sendAsync().get() blocks the calling thread until the node answers, so the coroutine is
      // held for the whole round trip.
      val ethGasPrice = web3j.ethGasPrice().sendAsync().get()
      if (ethGasPrice.error == null) {
        O3Result.Success(ethGasPrice.gasPrice)
      } else {
        O3Result.Error(IOException(ethGasPrice.error.message), -1)
      }
    }
  }

  suspend fun bscGetTransactionLatestCount(address: String): O3Result<BigInteger> {
    return safeApiCall {
      // LATEST counts only mined transactions from the address.
      val ethGetTransactionCount = web3j.ethGetTransactionCount(address, DefaultBlockParameterName.LATEST).sendAsync().get()
      if (ethGetTransactionCount.error == null) {
        O3Result.Success(ethGetTransactionCount.transactionCount)
      } else {
        O3Result.Error(IOException(ethGetTransactionCount.error.message), -1)
      }
    }
  }

  suspend fun bscGetTransactionPendingCount(address: String): O3Result<BigInteger> {
    return safeApiCall {
      // PENDING also counts transactions still in the mempool, so it can exceed the LATEST count
      // while sends are unconfirmed.
      val ethGetTransactionCount = web3j.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING).sendAsync().get()
      if (ethGetTransactionCount.error == null) {
        O3Result.Success(ethGetTransactionCount.transactionCount)
      } else {
        O3Result.Error(IOException(ethGetTransactionCount.error.message), -1)
      }
    }
  }

  suspend fun estimateGas(from: String, to: String, data: String, value: String?): O3Result<BigInteger> {
    // A null value becomes "0", and a value already starting with "0x" passes through unchanged.
    // For example, "1.5" becomes 1500000000000000000 wei, which is hex "14d1120d7b160000", and is
    // sent as "0x14d1120d7b160000".
    var eth = value
    if (eth == null) {
      eth = "0"
    } else if (!eth.startsWith("0x")) {
      // Decimal amounts are converted to wei as a hex string
      eth = BigDecimal(eth).multiply(BigDecimal(10).pow(18)).toBigInteger().toString(16)
    }

    val params = listOf(mapOf("from" to from, "to" to to, "data" to data, "value" to CommonUtils.addHexPrefix(eth!!)))
    val dataJson = mapOf("jsonrpc" to "2.0", "method" to "eth_estimateGas", "params" to params, "id" to 1)
    val json = Gson().toJson(dataJson)
    val postData = json.toRequestBody("application/json".toMediaType())
    return safeApiCall {
      val ethResponse = BscRetrofitClient.service.call(postData)
      if (ethResponse.error == null) {
        // The hex result is parsed base 16, so "0x5208" yields 21000.
        O3Result.Success(BigInteger(CommonUtils.removeHexPrefix(ethResponse.result.toString()), 16))
      } else {
        O3Result.Error(IOException(ethResponse.error.message), ethResponse.error.code.toInt())
      }
    }
  }

  suspend fun getBlockHeight(): O3Result<Pair<Long, Boolean>> {
    return safeApiCall {
      val ethBlockNumber = web3j.ethBlockNumber().sendAsync().get()
      if (ethBlockNumber.error == null) {
        val pref = AppPreferences
        val preBlock = pref.getLong("bscCurrentBlock")
        // Only a strictly higher block updates "bscCurrentBlock" and returns true. An equal or
        // lower height leaves the stored value as it is and returns false, so the flag reports a
        // new block since the last stored one.
        if (ethBlockNumber.blockNumber.toLong() > preBlock) {
          pref.putLong("bscCurrentBlock", ethBlockNumber.blockNumber.toLong())
          O3Result.Success(Pair(ethBlockNumber.blockNumber.toLong(), true))
        } else {
          O3Result.Success(Pair(ethBlockNumber.blockNumber.toLong(), false))
        }
      } else {
        O3Result.Error(IOException(ethBlockNumber.error.message), -1)
      }
    }
  }

  suspend fun getTransactionStatus(address: String): O3Result<Int> {
    // The address argument is sent as the single parameter of eth_getTransactionReceipt.
    val dataJson = mapOf("jsonrpc" to "2.0", "method" to "eth_getTransactionReceipt", "params" to listOf(CommonUtils.addHexPrefix(address)), "id" to 1)
    val json = Gson().toJson(dataJson)
    val postData = json.toRequestBody("application/json".toMediaType())
    return safeApiCall {
      val ethResponse = BscRetrofitClient.service.call(postData)
      if (ethResponse.error == null) {
        // A null result means the node has no receipt yet.
        if (ethResponse.result != null) {
          val result = JSONObject(ethResponse.result.toString()).get("status").toString()
          // Only "0x1" or "1" counts as success. Any other status, such as "0x0", maps to Failed.
          val txStatus = if (result == "0x1" || result == "1") TxStatus.Success else TxStatus.Failed
          O3Result.Success(txStatus.status)
        } else {
          // No receipt yet, the transaction is still pending
          O3Result.Success(TxStatus.Confirming.status)
        }
      } else {
        O3Result.Error(IOException(ethResponse.error.message), ethResponse.error.code.toInt())
      }
    }
  }

  suspend fun postRPC(message: EthDappMessage): O3Result<Any> {
    // The dapp's jsonrpc, method, params and id are forwarded unchanged, so the response id
    // matches the caller's request.
    val dataJson = JSONObject(mapOf("jsonrpc" to message.jsonrpc, "method" to message.method, "params" to message.params, "id" to message.id))
    val json = dataJson.toString()
    val postData = json.toRequestBody("application/json".toMediaType())
    return safeApiCall {
      val ethResponse = BscRetrofitClient.service.call(postData)
      if (ethResponse.error == null) {
        // A null result is replaced with JSONObject.NULL, so Success always carries a value that
        // serializes as JSON null.
        O3Result.Success(ethResponse.result ?: JSONObject.NULL)
      } else {
        O3Result.Error(IOException(ethResponse.error.message), ethResponse.error.code.toInt())
      }
    }
  }

  suspend fun sendRawTransaction(signatureTransaction: String): O3Result<Pair<Long, String>> {
    return safeApiCall {
      val response = web3j.ethSendRawTransaction(signatureTransaction).sendAsync().get()
      if (response.error == null) {
        // The pair holds the submit time in Unix seconds together with the transaction hash the
        // node returned.
        O3Result.Success(Pair(System.currentTimeMillis() / 1000, response.transactionHash))
      } else {
        O3Result.Error(IOException(response.error.message), -1)
      }
    }
  }
}
