/*
 * Supplies a lazily built Retrofit service for Polkadot JSON-RPC calls. Its OkHttp client keeps
 * cookies in SharedPreferences and adds a fixed Basic Authorization header to every request.
 */
package com.o3.o3wallet.api.dot

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.o3.o3wallet.api.ApiClient
import com.o3.o3wallet.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object DotRetrofitClient : ApiClient() {

    /**
     * Created on first access, which is also when the cookie jar and client are first built.
     */
    val service: DotRpcService by lazy {
        createService(DotRpcService::class.java, server("https://polkadot-mainnet.rpcnode.example"))
    }

    /**
     * Lazy, so BaseApplication.CONTEXT is first read when a client is built, not when this object
     * loads.
     */
    private val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(SetCookieCache(),
                            SharedPrefsCookiePersistor(BaseApplication.CONTEXT))
    }

    /**
     * The application interceptor runs before OkHttp adds cookies, so it sees the request exactly
     * as the service built it.
     */
    override fun customizeClient(builder: OkHttpClient.Builder) {
        builder.cookieJar(cookieJar)
            .addInterceptor(AuthInterceptor())
    }

    private class AuthInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(withBasicAuth(chain.request()))
        }
    }

    /**
     * Builds a copy of the request with one more header. addHeader appends, so a request that
     * already has Authorization would send both.
     */
    private fun withBasicAuth(request: Request): Request {
        return request.newBuilder()
            .addHeader("Authorization", "Basic cnBjOnJwYw==")
            .build()
    }
}
