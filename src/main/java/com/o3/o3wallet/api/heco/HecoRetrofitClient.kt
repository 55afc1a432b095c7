/*
 * Supplies a lazily built Retrofit service for Heco JSON-RPC calls, using Ethereum-style response
 * models. The OkHttp client stores cookies in SharedPreferences, so they survive app restarts.
 */
package com.o3.o3wallet.api.heco

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.o3.o3wallet.api.ApiClient
import com.o3.o3wallet.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object HecoRetrofitClient : ApiClient() {

    /**
     * Created on first access. The mainnet address is passed through server(), while testService
     * uses its Heco testnet URL directly.
     */
    val service: HecoRpcService by lazy {
        createService(HecoRpcService::class.java, server("https://heco-mainnet.rpcnode.example"))
    }

    private val testService: HecoRpcService by lazy {
        createService(HecoRpcService::class.java, "https://http-testnet.hecochain.com")
    }

    /**
     * Lazy, so BaseApplication.CONTEXT is first read when a client is built; cookies persist
     * across app restarts.
     */
    private val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(SetCookieCache(),
                            SharedPrefsCookiePersistor(BaseApplication.CONTEXT))
    }

    /**
     * Adds the persistent cookie jar and an interceptor that passes requests on as they are,
     * adding no Authorization header.
     */
    override fun customizeClient(builder: OkHttpClient.Builder) {
        builder.cookieJar(cookieJar)
            .addInterceptor(PassThroughInterceptor())
    }


    /**
     * Calls proceed with the unmodified request, so nothing is added before OkHttp attaches
     * cookies.
     */
    private class PassThroughInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request())
        }
    }

}
