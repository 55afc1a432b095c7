/*
 * Sends JSON-RPC 2.0 requests to a node and turns the replies into O3Result values. Each public
 * suspend method builds a request map with the fixed id 3, serializes it with the shared Gson
 * instance into an application/json body, and posts it through DotRetrofitClient.service.call
 * inside safeApiCall. A reply whose error is set becomes O3Result.Error wrapping an IOException
 * with code -1. Structured results are serialized back to JSON and parsed with a TypeToken
 * subclass, and a default model is used when that parsing throws. getBlockHeight also reads and
 * updates the dotCurrentBlock preference, so it depends on what earlier calls stored there.
 */
package com.o3.o3wallet.api.dot

import com.google.gson.Gson
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.models.DotBlock
import com.o3.o3wallet.models.DotHeader
import com.o3.o3wallet.models.DotPaymentQueryInfo
import com.o3.o3wallet.models.DotRuntimeVersion
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class DotRepository : BaseRepository() {

    /**
     * One Gson instance is used both to build request bodies and to re-parse loosely typed
     * results.
     */
    private val gson = Gson()

    /**
     * Gets the next index for AppPreferences.chosenAddress; any non-numeric result comes back as 0
     * rather than as an error.
     */
    suspend fun dotGetTransactionCount(): O3Result<Long> {

        val request = mapOf(
            "jsonrpc" to "2.0",
            "method" to "system_accountNextIndex",
            "params" to listOf<String?>(AppPreferences.chosenAddress),
            "id" to 3
        )

        val requestJson = gson.toJson(request)

        val requestBody = requestJson.toRequestBody("application/json".toMediaType())

        return safeApiCall {

            val response = DotRetrofitClient.service.call(requestBody)

            // Check if error and return transaction count
            if (response.error == null) {
                // Accepts any numeric boxing of the result. Going through toString and BigDecimal
                // turns a value such as 5.0 into 5, and toLong drops any fractional part.
                if (response.result is Long || response.result is Int || response.result is Double || response.result is Float) {
                    O3Result.Success(BigDecimal(response.result!!.toString()).toLong())
                }
                else {
                    O3Result.Success(0L)
                }
            }
            else {
                O3Result.Error(IOException(response.error!!.message), -1)
            }
        }
    }

    /**
     * Returns the latest block number paired with whether it is higher than the number stored
     * before this call.
     */
    suspend fun getBlockHeight(): O3Result<Pair<Long, Boolean>> {

        val request = mapOf(
            "jsonrpc" to "2.0",
            "method" to "chain_getBlock",
            "params" to ArrayList<String>(),
            "id" to 3
        )

        val requestJson = gson.toJson(request)

        val requestBody = requestJson.toRequestBody("application/json".toMediaType())

        return safeApiCall {

            val response = DotRetrofitClient.service.call(requestBody)

            // Check if error and return block height if no error
            if (response.error == null) {
                // The result arrives untyped, so it is re-serialized and parsed as DotBlock; any
                // parse failure yields null instead of throwing.
                val block = try {
                    this.gson.fromJson<DotBlock>(this.gson.toJson(response.result), DotBlockTypeToken().type)
                } catch (err: Throwable) {
                    null
                }

                if (block != null) {
                    val storedBlockNum = AppPreferences.getLong("dotCurrentBlock")

                    // The header number is a hex string: after removeHexPrefix, a value of "1a"
                    // parses in base 16 to 26. This parse sits outside the try above, so a
                    // malformed number is not caught here.
                    val latestBlockNum = BigInteger(CommonUtils.removeHexPrefix(block.block.header.number), 16).toLong()

                    // The stored value only moves forward. With 100 stored and 101 fetched, 101 is
                    // saved and true is returned; with 101 fetched again, nothing is saved and
                    // false is returned.
                    if (latestBlockNum > storedBlockNum) {
                        AppPreferences.putLong("dotCurrentBlock", latestBlockNum)

                        O3Result.Success(Pair(latestBlockNum, true))
                    }
                    else {
                        O3Result.Success(Pair(latestBlockNum, false))
                    }
                }
                else {
                    // -1 marks a block result that could not be parsed; the stored number is left
                    // unchanged.
                    O3Result.Success(Pair(-1L, false))
                }
            }
            else {
                O3Result.Error(IOException(response.error!!.message), -1)
            }
        }
    }

    /**
     * Returns the finalized head as the result's string form; a null result becomes the text
     * "null".
     */
    suspend fun getFinalizedHead(): O3Result<String> {

        val request = mapOf(
            "jsonrpc" to "2.0",
            "method" to "chain_getFinalizedHead",
            "params" to ArrayList<String>(),
            "id" to 3
        )

        val requestJson = gson.toJson(request)

        val requestBody = requestJson.toRequestBody("application/json".toMediaType())

        return safeApiCall {

            val response = DotRetrofitClient.service.call(requestBody)

            // Check if error and return finalized head if no error
            if (response.error == null) {
                O3Result.Success(response.result.toString())
            }
            else {
                O3Result.Error(IOException(response.error!!.message), -1)
            }
        }
    }

    /**
     * Fetches the header of the given block hash, falling back to an empty DotHeader when the
     * result cannot be parsed.
     */
    suspend fun getHeaderBlock(blockHash: String): O3Result<DotHeader> {

        val request = mapOf(
            "jsonrpc" to "2.0",
            "method" to "chain_getHeader",
            "params" to listOf<String>(blockHash),
            "id" to 3
        )

        val requestJson = gson.toJson(request)

        val requestBody = requestJson.toRequestBody("application/json".toMediaType())

        return safeApiCall {

            val response = DotRetrofitClient.service.call(requestBody)

            // Check if error and return block header if no error
            if (response.error == null) {
                val header = try {
                    this.gson.fromJson<DotHeader>(this.gson.toJson(response.result), DotHeaderTypeToken().type)
                } catch (err: Throwable) {
                    null
                }

                O3Result.Success(header ?: DotHeader())
            }
            else {
                O3Result.Error(IOException(response.error!!.message), -1)
            }
        }
    }

    /**
     * Fetches the runtime version, falling back to a default DotRuntimeVersion when the result
     * cannot be parsed.
     */
    suspend fun getRuntimeVersion(): O3Result<DotRuntimeVersion> {

        val request = mapOf(
            "jsonrpc" to "2.0",
            "method" to "state_getRuntimeVersion",
            "params" to ArrayList<String>(),
            "id" to 3
        )

        val requestJson = gson.toJson(request)

        val requestBody = requestJson.toRequestBody("application/json".toMediaType())

        return safeApiCall {

            val response = DotRetrofitClient.service.call(requestBody)

            // Check if error and return runtime version if no error
            if (response.error == null) {
                val runtimeVersion = try {
                    this.gson.fromJson<DotRuntimeVersion>(this.gson.toJson(response.result), DotRuntimeVersionTypeToken().type)
                } catch (err: Throwable) {
                    null
                }

                O3Result.Success(runtimeVersion ?: DotRuntimeVersion())
            }
            else {
                O3Result.Error(IOException(response.error!!.message), -1)
            }
        }
    }

    /**
     * Asks the node for payment info on an encoded extrinsic, used as its fee, with a default
     * DotPaymentQueryInfo if parsing fails.
     */
    suspend fun getTransferFee(extrinsic: String): O3Result<DotPaymentQueryInfo> {

        val request = mapOf(
            "jsonrpc" to "2.0",
            "method" to "payment_queryInfo",
            "params" to listOf<String?>(extrinsic),
            "id" to 3
        )

        val requestJson = gson.toJson(request)

        val requestBody = requestJson.toRequestBody("application/json".toMediaType())

        return safeApiCall {

            val response = DotRetrofitClient.service.call(requestBody)

            // Check if error and return transaction fee
            if (response.error == null) {
                val paymentInfo = try {
                    this.gson.fromJson<DotPaymentQueryInfo>(this.gson.toJson(response.result), DotPaymentQueryInfoTypeToken().type)
                } catch (err: Throwable) {
                    null
                }

                O3Result.Success(paymentInfo ?: DotPaymentQueryInfo())
            }
            else {
                O3Result.Error(IOException(response.error!!.message), -1)
            }
        }
    }

    /**
     * Submits an encoded extrinsic and returns the submission time in seconds paired with the
     * node's result as a string.
     */
    suspend fun sendRawTransaction(extrinsic: String): O3Result<Pair<Long, String>> {

        val request = mapOf(
            "jsonrpc" to "2.0",
            "method" to "author_submitExtrinsic",
            "params" to listOf(extrinsic),
            "id" to 3
        )

        val requestJson = gson.toJson(request)

        val requestBody = requestJson.toRequestBody("application/json".toMediaType())

        return safeApiCall {

            val response = DotRetrofitClient.service.call(requestBody)

            // Check if error and emit result
            if (response.error == null) {
                // Current time in seconds
                val key = System.currentTimeMillis() / 1000

                // A null result would be returned as the text "null" rather than as an error.
                O3Result.Success(Pair(key, response.result.toString()))
            }
            else {
                O3Result.Error(IOException(response.error!!.message), -1)
            }
        }
    }
}
