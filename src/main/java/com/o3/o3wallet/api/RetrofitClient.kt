/*
 * Exposes WalletApi service instances for several base URLs, each created lazily by createService
 * on first access. customizeClient gives the OkHttp client a 50 MB disk cache, persistent cookies
 * and CacheInterceptor. The interceptor stamps fixed headers on each request and forces cache-only
 * reads when offline. It also rewrites the response Cache-Control and turns a failed call or any
 * non-200 response into an IOException.
 */
package com.o3.o3wallet.api

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.LocaleUtils
import com.o3.o3wallet.utils.NetworkUtils
import java.io.File
import java.io.IOException
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object RetrofitClient : ApiClient() {

    val service by lazy { createService(WalletApi::class.java,  server("https://api.demo.example")) }
    val siteService by lazy { createService(WalletApi::class.java,  server("https://site.demo.example")) }
    val flmService by lazy { createService(WalletApi::class.java,  server(WalletApi.ngdUrl)) }
    val polyBridgeService by lazy { createService(WalletApi::class.java,  server("https://bridge.poly.network")) }
    val polyPoolRPCService by lazy { createService(WalletApi::class.java,  server(WalletApi.polySwapUrl)) }
    val aggregatorService by lazy { createService(WalletApi::class.java,  server(WalletApi.aggregatorUrl)) }

    /**
     * Cookies are held in memory and persisted to SharedPreferences, so they survive app restarts;
     * the lazy block reads the application context only when the client is first configured.
     */
    private val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(BaseApplication.CONTEXT)
        )
    }

    /**
     * A null forceNetwork keeps the request's own cache control; header() replaces any earlier
     * value of the same name rather than adding a second one.
     */
    private fun withHeaders(request: Request, forceNetwork: Boolean? = null): Request {
        return (when (forceNetwork) {
            true -> request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK)
            false -> request.newBuilder().cacheControl(CacheControl.FORCE_CACHE)
            else -> request.newBuilder()
        }).header("Wallet", "demo")
            .header("Accept-Language", LocaleUtils.getLanguageCode())
            .header("Network", "mainnet")
            .header("Connection","close")
            .build()
    }

    override fun customizeClient(builder:OkHttpClient.Builder) {
        val cacheFile =  File(BaseApplication.CONTEXT.cacheDir, "responses")
        // size: 50M
        val cache =  Cache(cacheFile, 50 * 1024 * 1024.toLong())
        builder.apply {
            cache(cache)
            cookieJar(cookieJar)
            addInterceptor(CacheInterceptor())
        }
    }

    internal class CacheInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            // The caller's directive is captured before the rewrite so the offline branch can echo
            // it; it is empty when the request set none.
            val headerCacheCtrl = request.cacheControl.toString()
            val isConnected = NetworkUtils.isNetworkConnected(BaseApplication.CONTEXT)
            // FORCE_CACHE makes OkHttp answer from the disk cache or, on a miss, with a 504, which
            // the check below turns into an IOException.
            if (!isConnected) {
                request = withHeaders(request, false)
            } else {
                request = withHeaders(request)
            }
            var response: Response? = null
            // Exceptions are only logged here; response stays null and is rejected by the check
            // below.
            try {
                response = chain.proceed(request)
            } catch (e: Throwable) {
                CommonUtils.logError(e.message.toString())
            }
            // Connectivity is checked again because it may have changed during the call; the
            // online max-stale is 60·60·24·28 = 2,419,200 seconds.
            if (!NetworkUtils.isNetworkConnected(BaseApplication.CONTEXT)) {
                // 无网络
                response = response?.newBuilder()
                        ?.removeHeader("Pragma")
                        ?.header("Cache-Control", headerCacheCtrl.ifEmpty { "public, max-age=60" }) // Cache 60s
                        ?.build()
            } else {
                // 有网络
                response = response?.newBuilder()
                        ?.removeHeader("Pragma")
                        ?.header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28) // Cache 4周
                        ?.build()
            }
            // A 404 closes the body and throws IOException("404"); a null response throws
            // IOException("null").
            if (response == null || response.code != 200) {
                CommonUtils.logError("【Error Request Url】" + request.url);
                response?.close()
                throw IOException(response?.code.toString())
            }
            return response
        }
    }

}
