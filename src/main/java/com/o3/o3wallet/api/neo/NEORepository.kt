/*
 * Sends JSON-RPC 2.0 requests to a NEO node and turns each reply into an O3Result. Every public
 * method builds a map of jsonrpc, method name, params and id, serializes it with the shared Gson
 * into an application/json body, and passes it to NEORetrofitClient.service.sendRpc inside
 * safeApiCall from BaseRepository. A reply whose error is non-null becomes O3Result.Error wrapping
 * an IOException with the node's message. Otherwise the untyped result is either returned as it is
 * or re-serialized and parsed into a model type. getBLockHeight also reads and updates a stored
 * height in AppPreferences, so consecutive calls share that state.
 */
package com.o3.o3wallet.api.neo

import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.api.BaseRepository
import com.o3.o3wallet.models.ContractState
import com.o3.o3wallet.models.NEORPCResponse
import com.o3.o3wallet.models.NeoDappProtocol
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.RawMemPool
import com.o3.o3wallet.utils.AppPreferences
import java.io.IOException
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * This class is responsible for communicating with the NEO nodes
 */
class NEORepository : BaseRepository() {
    /**
     * The constants map one to one onto node RPC names, and each has its own request method below.
     */
    enum class RPCMethods {
        GETBLOCKCOUNT,
        GETCLAIMABLE,
        GETUNCLAIMED,
        SENDRAWTRANSACTION,
        GETRAWMEMPOOL,
        GETSTORAGE,
        INVOKEFUNCTION,
        GETCONTRACTSTATE;
        /**
         * Lowercasing with Locale.US keeps names such as GETBLOCKCOUNT becoming "getblockcount"
         * even on devices whose default locale has different case rules for the letter I.
         */
        fun methodName(): String{
            return this.name.lowercase(Locale.US)
        }
    }

    /**
     * One Gson instance both writes every request body and reshapes every untyped response result.
     */
    private val gson = Gson()

    /**
     * The result pairs the node's height with a flag. The flag is true only when that height
     * exceeds the value last stored under "testCurrentBlock".
     */
    suspend fun getBLockHeight(): O3Result<Pair<Long, Boolean>> {
        val dataMap = mapOf(
                "jsonrpc" to "2.0",
                "method" to RPCMethods.GETBLOCKCOUNT.methodName(),
                "params" to arrayListOf<Any>(),
                "id" to 3
        )
        val jsonString = gson.toJson(dataMap)
        val postData = jsonString.toRequestBody("application/json".toMediaType())
        return safeApiCall(
                call = {
                    val result = NEORetrofitClient.service.sendRpc(postData)
                    if (result.error == null) {
                        // A JSON number may arrive as any of these numeric types. Anything else,
                        // including a null result, yields the sentinel Pair(-1, false) and leaves
                        // the stored height unchanged.
                        if (result.result !is Long && result.result !is Int && result.result !is Double && result.result !is Float) {
                            O3Result.Success(Pair(-1L, false))
                        } else {
                            val currentHeight = AppPreferences.getLong("testCurrentBlock")
                            // Going through a string and a Double accepts every numeric form. A
                            // Double 1234567.0 prints as "1234567.0" and ends as 1234567L.
                            val actualHeight = result.result.toString().toDouble().toLong()
                            // The stored height only ever moves forward. With 100 stored and 101
                            // returned, 101 is saved and the flag is true; a second call that also
                            // gets 101 returns false and writes nothing.
                            if (actualHeight > currentHeight) {
                                AppPreferences.putLong("testCurrentBlock", actualHeight)
                                O3Result.Success(Pair(actualHeight, true))
                            } else {
                                O3Result.Success(Pair(actualHeight, false))
                            }
                        }
                    } else {
                        O3Result.Error(IOException(result.error!!.message), -1)
                    }
                })
    }

    /**
     * The whole NEORPCResponse is returned unparsed, so callers read its result field themselves.
     */
    suspend fun getClaimable(address: String): O3Result<NEORPCResponse> {
        val dataMap = mapOf(
                "jsonrpc" to "2.0",
                "method" to RPCMethods.GETCLAIMABLE.methodName(),
                "params" to arrayListOf(address),
                "id" to 3
        )
        val jsonString = gson.toJson(dataMap)
        val postData = jsonString.toRequestBody("application/json".toMediaType())
        return safeApiCall(
                call = {
                    val result = NEORetrofitClient.service.sendRpc(postData)
                    if (result.error == null) { O3Result.Success(result) } else { O3Result.Error(IOException(result.error!!.message), -1) }
                })
    }

    suspend fun getContractState(hash: String): O3Result<ContractState> {
        val dataMap = mapOf(
                "jsonrpc" to "2.0",
                "method" to RPCMethods.GETCONTRACTSTATE.methodName(),
                "params" to arrayListOf(hash),
                "id" to 1
        )
        val jsonString = gson.toJson(dataMap)
        val postData = jsonString.toRequestBody("application/json".toMediaType())
        return safeApiCall(
                call = {
                    val result = NEORetrofitClient.service.sendRpc(postData)
                    if (result.error == null) {
                        // The untyped result is written back to JSON and then parsed by kotson's
                        // reified fromJson. This gives a typed ContractState without a dedicated
                        // response class.
                        val s = gson.toJson(result.result)
                        O3Result.Success(gson.fromJson<ContractState>(s))
                    } else { O3Result.Error(IOException(result.error!!.message), -1) }
                })
    }

    suspend fun getRawMemPool(): O3Result<RawMemPool> {
        val dataMap = mapOf(
                "jsonrpc" to "2.0",
                "method" to RPCMethods.GETRAWMEMPOOL.methodName(),
                "params" to arrayListOf(true),
                "id" to 3
        )
        val jsonString = gson.toJson(dataMap)
        val postData = jsonString.toRequestBody( "application/json".toMediaType())
        return safeApiCall(
                call = {
                    val result = NEORetrofitClient.service.sendRpc(postData)
                    if (result.error == null) {
                        var memPool: RawMemPool? = null
                        // Any parse failure is swallowed, and the caller still gets a Success
                        // carrying a default-constructed RawMemPool.
                        try {
                            memPool = gson.fromJson<RawMemPool>(gson.toJson(result.result), object : TypeToken<RawMemPool>(){}.type)
                        } catch (e: Throwable) {
                        }
                        O3Result.Success(memPool ?: RawMemPool())
                    } else {
                        O3Result.Error(IOException(result.error!!.message), -1)
                    }
                })
    }

    /**
     * The value comes back as a String, and an empty string stands for both a missing value and
     * one that could not be read.
     */
    suspend fun getStorage(scriptHash: String, key: String): O3Result<String> {
        val dataMap = mapOf(
                "jsonrpc" to "2.0",
                "method" to RPCMethods.GETSTORAGE.methodName(),
                "params" to arrayListOf(scriptHash, key),
                "id" to 3
        )
        val jsonString = gson.toJson(dataMap)
        val postData = jsonString.toRequestBody("application/json".toMediaType())
        return safeApiCall(
                call = {
                    val result = NEORetrofitClient.service.sendRpc(postData)
                    if (result.error == null) {
                        var decoded: String? = null
                        try {
                            // A null result prints as "null", which Gson parses to null, so that
                            // case also falls back to "".
                            decoded = gson.fromJson<String>(result.result.toString(), String::class.java)
                        } catch (e: Throwable) { }
                        O3Result.Success(decoded ?: "")
                    } else {
                        O3Result.Error(IOException(result.error!!.message), -1)
                    }
                })
    }

    /**
     * Like getClaimable, this returns the raw NEORPCResponse for the caller to interpret.
     */
    suspend fun getUnclaimed(address: String): O3Result<NEORPCResponse> {
        val dataMap = mapOf(
                "jsonrpc" to "2.0",
                "method" to RPCMethods.GETUNCLAIMED.methodName(),
                "params" to arrayListOf(address),
                "id" to 3
        )
        val jsonString = gson.toJson(dataMap)
        val postData = jsonString.toRequestBody("application/json".toMediaType())
        return safeApiCall(
                call = {
                    val result = NEORetrofitClient.service.sendRpc(postData)
                    if (result.error == null) { O3Result.Success(result) } else { O3Result.Error(IOException(result.error!!.message), -1) }
                })
    }

    suspend fun readOnlyInvoke(scriptHash: String, operation: String, arguments: List<NeoDappProtocol.Arg>): O3Result<JsonObject> {
        // The arguments go through a JsonArray so Gson nests them as a real JSON array inside
        // params rather than as an escaped string.
        val jsonArgs = Gson().toJson(arguments)
        val jsonElement = Gson().fromJson<JsonArray>(jsonArgs)
        val dataMap = mapOf(
                "jsonrpc" to "2.0",
                "method" to RPCMethods.INVOKEFUNCTION.methodName(),
                "params" to arrayListOf(scriptHash, operation, jsonElement),
                "id" to 3
        )
        val jsonString = gson.toJson(dataMap)
        val postData = jsonString.toRequestBody("application/json".toMediaType())
        return safeApiCall(
                call = {
                    val result = NEORetrofitClient.service.sendRpc(postData)
                    if (result.error == null) {
                        // The node's invoke result is handed back as a generic JsonObject, so
                        // callers pick out the fields they need.
                        val json = gson.fromJson<JsonObject>(gson.toJson(result.result))
                        O3Result.Success(json)
                    } else { O3Result.Error(IOException(result.error!!.message), -1) }
                })
    }

    /**
     * The Long in a Success is a timestamp taken on this device, not a value read from the node.
     */
    suspend fun sendRawTransaction(rawTx: String): O3Result<Long> {
        val dataMap = mapOf(
            "jsonrpc" to "2.0",
            "method" to RPCMethods.SENDRAWTRANSACTION.methodName(),
            "params" to arrayListOf(rawTx),
            "id" to 3
        )
        val jsonString = gson.toJson(dataMap)
        val postData = jsonString.toRequestBody("application/json".toMediaType())
        return safeApiCall(
            call = {
                val result = NEORetrofitClient.service.sendRpc(postData)
                if (result.error == null && result.result == false) {
                    // Only a literal false result counts as rejection. Any other result with no
                    // error, including null, falls through to success.
                    O3Result.Error(IOException("Transaction was rejected by the node"), -1)
                } else if (result.error == null) {
                    // On success the current Unix time in seconds is returned, as when the
                    // transaction was sent.
                    O3Result.Success(System.currentTimeMillis() / 1000)
                } else {
                    // Unlike the other methods, this one passes the node's error code through as
                    // the Error code instead of -1.
                    O3Result.Error(IOException(result.error!!.message), result.error!!.code.toInt())
                }
            })
    }
}
