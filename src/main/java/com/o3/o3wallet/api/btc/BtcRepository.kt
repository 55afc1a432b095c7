/*
 * Wraps two Bitcoin node JSON-RPC calls, building each request from a Gson-serialized map and
 * sending it through BtcRetrofitClient's service inside BaseRepository's safeApiCall. A
 * node-reported error becomes O3Result.Error with code -1. getBlockHeight also keeps the highest
 * block count seen in AppPreferences, so callers learn whether a height is new.
 */
package com.o3.o3wallet.api.btc

import com.google.gson.Gson
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.utils.AppPreferences
import java.io.IOException
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class BtcRepository: BaseRepository() {

    private val gson = Gson()

    enum class RPCMethods {
        GETBLOCKCOUNT,
        SENDRAWTRANSACTION;

        // The RPC name is the constant lowercased with Locale.US, so GETBLOCKCOUNT becomes
        // getblockcount; the fixed locale keeps the mapping independent of the device language.
        fun methodName(): String {
            return this.name.lowercase(Locale.US)
        }
    }

    suspend fun getBlockHeight(): O3Result<Pair<Long, Boolean>> {
        val json = gson.toJson(
            mapOf(
                "jsonrpc" to "2.0",
                "method" to RPCMethods.GETBLOCKCOUNT.methodName(),
                "params" to ArrayList<String>(),
                "id" to 3
            )
        )

        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        return safeApiCall {
            var resp: O3Result<Pair<Long, Boolean>>
            val response = BtcRetrofitClient.service.call(body)

            if (response.error == null) {


                // The numeric type of result is not fixed, so any of these counts as a height; any
                // other result yields (-1, false) and leaves the stored block untouched.
                if (response.result is Long || response.result is Int || response.result is Double || response.result is Float) {
                    // Remember the highest block seen so far and flag whether this one is new
                    val current = AppPreferences.getLong("btcCurrentBlock")
                    val block = response.result.toString().toDouble().toLong()
                    // The comparison is strict, so a repeated height returns false and the stored
                    // value is never lowered.
                    if (block > current) {
                        AppPreferences.putLong("btcCurrentBlock", block)
                        resp = O3Result.Success(Pair(block, true))
                    } else {
                        resp = O3Result.Success(Pair(block, false))
                    }
                } else {
                    resp = O3Result.Success(Pair(-1L, false))
                }
            } else {
                // The node's error message is carried in an IOException.
                resp = O3Result.Error(
                    IOException(response.error!!.message),
                    -1
                )
            }

            resp
        }
    }

    suspend fun sendRawTransaction(rawTransaction: String): O3Result<Pair<Long, String>> {

        val json = gson.toJson(
            mapOf(
                "jsonrpc" to "2.0",
                "method" to RPCMethods.SENDRAWTRANSACTION.methodName(),
                "params" to listOf(rawTransaction),
                "id" to 3
            )
        )

        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        return safeApiCall {
            var resp: O3Result<Pair<Long, String>>
            val response = BtcRetrofitClient.service.call(body)

            if (response.error == null) {
                // Pairs the submit time in Unix seconds with the node's result rendered as a
                // string.
                resp = O3Result.Success(Pair(System.currentTimeMillis() / 1000, response.result.toString()))
            } else {
                resp = O3Result.Error(
                    IOException(response.error!!.message),
                    -1
                )
            }

            resp
        }
    }

}
