/*
 * Provides the lazily built Retrofit service for the BSC JSON-RPC endpoint. It reuses ApiClient's
 * service creation and adds a persistent cookie jar and a forwarding interceptor to each client it
 * configures.
 */
package com.o3.o3wallet.api.bsc

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.o3.o3wallet.api.ApiClient
import com.o3.o3wallet.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object BscRetrofitClient : ApiClient() {
    /**
     * This is lazy, so BASE_URL, which is declared further down, is already initialized when the
     * first access builds the service.
     */
    val service: EthRpcApi by lazy {
        createService(EthRpcApi::class.java, BASE_URL)
    }

    private val testService: EthRpcApi by lazy {
        createService(EthRpcApi::class.java, TEST_URL)
    }

    private val BASE_URL = server("https://bsc-mainnet.node.example")
    private val TEST_URL = "https://data-seed-prebsc-1-s1.binance.org:8545"

    /**
     * Cookies are kept across restarts through SharedPreferences; the jar is lazy, so the
     * application context is only read when a client is first customized.
     */
    private val cookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(BaseApplication.CONTEXT))
    }

    override fun customizeClient(builder: OkHttpClient.Builder) {
        builder.cookieJar(cookieJar).addInterceptor(PassthroughInterceptor())
    }

    /**
     * Hands each request on unchanged.
     */
    class PassthroughInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            return chain.proceed(chain.request())
        }
    }
}
