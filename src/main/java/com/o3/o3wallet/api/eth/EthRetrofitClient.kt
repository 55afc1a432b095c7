/*
 * Supplies a lazily built Retrofit service for Ethereum JSON-RPC calls. It runs over an OkHttp
 * client whose cookies persist in SharedPreferences across restarts.
 */
package com.o3.o3wallet.api.eth

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.o3.o3wallet.api.ApiClient
import com.o3.o3wallet.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object EthRetrofitClient : ApiClient() {

    /**
     * Created on first access. The mainnet address goes through server(), while testService passes
     * its Rinkeby URL directly.
     */
    val service: EthRpcService by lazy {
        createService(EthRpcService::class.java, server("https://eth-mainnet.rpcnode.example"))
    }

    private val testService: EthRpcService by lazy {
        createService(EthRpcService::class.java, "https://rinkeby.infura.io")
    }

    /**
     * Lazy, so BaseApplication.CONTEXT is first read when a client is built; cookies persist
     * across restarts.
     */
    private val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(SetCookieCache(),
                            SharedPrefsCookiePersistor(BaseApplication.CONTEXT))
    }

    /**
     * Adds the persistent cookie jar and an interceptor that forwards each request unchanged, with
     * no auth header, unlike the Polkadot client.
     */
    override fun customizeClient(builder: OkHttpClient.Builder) {
        builder.cookieJar(cookieJar)
            .addInterceptor(PassThroughInterceptor())
    }


    /**
     * Calls proceed on the original request, so headers and body reach the network untouched.
     */
    private class PassThroughInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request())
        }
    }

}
