/*
 * Converts server response wrappers into O3Result success or error values and can cache successful
 * payloads as JSON. The three execute methods share one flow and differ only in how they detect
 * success and which field holds the payload: status "success" with data, status "ok" with result,
 * or code 0 with result. On success, a non-null payload is cached when a cache key is given and
 * then returned. A null payload returns defaultData instead. safeApiCall wraps a call that
 * produces these results and turns thrown exceptions into an Error with a derived code.
 */
package com.o3.o3wallet.api

import com.google.gson.Gson
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.ONTResponse
import com.o3.o3wallet.models.Response
import com.o3.o3wallet.utils.CacheStore
import com.o3.o3wallet.utils.CommonUtils
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class BaseRepository {

    // Serializes the value to JSON and stores it, with an expiry time unless time is -1
    private fun <T : Any> storeInCache(key: String, value: T, time: Int) {
        val cache = Gson()
        val newCache = CacheStore.getInstance(BaseApplication.CONTEXT)
        // The token describes Any rather than T, so Gson always receives Object as the declared
        // type, whatever T is.
        val type = GenericTypeToken().type
        val json = cache.toJson(value, type)
        if (time != -1) {
            newCache.put(key, json, time)
        } else {
            newCache.put(key, json)
        }
    }

    suspend fun <T : Any> executeResponse(response: Response<T>,
                                    defaultData: T,
                                    cacheKey: String = "",
                                    cacheTime: Int = 60,
                                    successBlock: (suspend CoroutineScope.() -> Unit)? = null,
                                    errorBlock: (suspend CoroutineScope.() -> Unit)? = null): O3Result<T> {
        return coroutineScope {
            // Any status other than exactly "success" is an error. errorBlock runs before the
            // Error is built, and the server's error_code is passed through unchanged.
            if (response.status != "success") {
                errorBlock?.let { it() }
                O3Result.Error(IOException(response.msg), response.error_code)
            } else {
                successBlock?.let { it() }
                // A null data field still counts as success and returns defaultData without
                // caching, so only real payloads are ever stored.
                response.data?.let {
                    // An empty cacheKey, which is the default, turns caching off.
                    if(cacheKey != ""){
                        storeInCache(cacheKey, it, cacheTime)
                    }

                    O3Result.Success(it)
                } ?: O3Result.Success(defaultData)
            }
        }
    }

    suspend fun <T : Any> executeFlmResponse(response: Response<T>,
                                    defaultData: T,
                                    cacheKey: String = "",
                                    cacheTime: Int = 60,
                                    successBlock: (suspend CoroutineScope.() -> Unit)? = null,
                                    errorBlock: (suspend CoroutineScope.() -> Unit)? = null): O3Result<T> {
        return coroutineScope {
            // The flow matches executeResponse, but success means status "ok" and the payload is
            // read from result.
            if (response.status != "ok") {
                errorBlock?.let { it() }
                O3Result.Error(IOException(response.msg), response.error_code)
            } else {
                successBlock?.let { it() }
                response.result?.let {
                    if(cacheKey != ""){
                        storeInCache(cacheKey, it, cacheTime)
                    }

                    O3Result.Success(it)
                } ?: O3Result.Success(defaultData)
            }
        }
    }

    suspend fun <T : Any> executeOntResponse(response: ONTResponse<T>,
                                       defaultData: T,
                                       cacheKey: String = "",
                                       cacheTime: Int = 60,
                                       successBlock: (suspend CoroutineScope.() -> Unit)? = null,
                                       errorBlock: (suspend CoroutineScope.() -> Unit)? = null): O3Result<T> {
        return coroutineScope {
            // ONT responses signal success with code 0, and any nonzero code is reused as the
            // error code.
            if (response.code != 0) {
                errorBlock?.let { it() }
                O3Result.Error(IOException(response.msg), response.code)
            } else {
                successBlock?.let { it() }
                response.result?.let {
                    if(cacheKey != ""){
                        storeInCache(cacheKey, it, cacheTime)
                    }

                    O3Result.Success(it)
                } ?: O3Result.Success(defaultData)
            }
        }
    }

    suspend fun <T : Any> safeApiCall(call: suspend () -> O3Result<T>): O3Result<T> {
        try {
            return call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CommonUtils.logError("【Error】:" + e.message)
            // A numeric exception message is used as the error code
            var code = -1
            // For example, the message "404" gives code 404, while "Connection reset" or a null
            // message leaves -1.
            e.message?.let {
                it.toIntOrNull()?.let { parsed -> code = parsed }
            }
            // toString turns a null message into "null". The exact message "timeout" overrides any
            // parsed code with 500.
            if (e.message.toString() == "timeout") {
                code = 500
            }
            return O3Result.Error(IOException(e.message), code)
        }
    }
}
