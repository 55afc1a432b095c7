/*
 * Provides a NEO RPC service built on the ApiClient base and created on first use. customizeClient
 * gives the OkHttp client a cookie jar persisted in shared preferences and an interceptor that
 * changes nothing.
 */
package com.o3.o3wallet.api.neo

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.o3.o3wallet.api.ApiClient
import com.o3.o3wallet.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object NEORetrofitClient : ApiClient() {

    /**
     * This is lazy, so BaseApplication.CONTEXT is read only on first use. Cookies the node sets
     * are kept in SharedPreferences across app restarts.
     */
    private val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(BaseApplication.CONTEXT))
    }

    /**
     * The service is created on first access, with the base URL passed through server().
     */
    val service: NEORPCService by lazy {
        createService(NEORPCService::class.java, server("https://neo2-mainnet.rpcnode.example"))
    }

    /**
     * Every client this object customizes gets the same cookie jar instance.
     */
    override fun customizeClient(builder: OkHttpClient.Builder) {
        builder.cookieJar(cookieJar).addInterceptor(PassthroughInterceptor())
    }

    /**
     * Interceptor that passes every request through unchanged.
     */
    class PassthroughInterceptor : Interceptor {
        /**
         * Forwards the request as it is and returns the chain's response without altering either.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request())
        }

    }
}
