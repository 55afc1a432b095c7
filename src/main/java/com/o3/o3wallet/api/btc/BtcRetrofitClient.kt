/*
 * Builds the Retrofit service for the Bitcoin node. Each OkHttp client from ApiClient gets a
 * SharedPreferences-backed cookie jar and an interceptor that sets a fixed Basic Authorization
 * header on outgoing requests.
 */
package com.o3.o3wallet.api.btc

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.o3.o3wallet.api.ApiClient
import com.o3.o3wallet.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

object BtcRetrofitClient : ApiClient() {
    /**
     * This is lazy, so BASE_URL below is already set by the first access.
     */
    val service: BtcRpcApi by lazy {
        createService(BtcRpcApi::class.java, BASE_URL)
    }

    private val BASE_URL = server("https://btc-mainnet.node.example")
    private val cookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(BaseApplication.CONTEXT))
    }

    override fun customizeClient(builder: OkHttpClient.Builder) {
        builder.cookieJar(cookieJar).addInterceptor(AuthInterceptor())
    }

    /**
     * newBuilder copies the request, and header() replaces any existing Authorization value rather
     * than adding a second one.
     */
    private fun addBasicAuth(request: Request): Request {
        return request.newBuilder()
            .header("Authorization", "Basic cnBjOnJwYw==").build()
    }

    // Adds the basic auth header to every request sent to the node
    class AuthInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val original = chain.request()
            return chain.proceed(BtcRetrofitClient.addBasicAuth(original))
        }
    }
}
