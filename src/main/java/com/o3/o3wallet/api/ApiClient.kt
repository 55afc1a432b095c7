package com.o3.o3wallet.api

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each createService call builds a new OkHttpClient, so separately created services share no
 * connection pool.
 */
abstract class ApiClient {

    companion object {
        /**
         * O3_SERVER (system property, else environment variable) sends the app's servers to this
         * machine: a URL such as http://127.0.0.1:8080 takes every host, and "host=url" entries
         * (comma separated) take single hosts. The path of the given URL is kept. Unset, or for a
         * host it does not name, the URL stays as written.
         */
        @JvmStatic
        fun server(url: String): String {
            val setting = System.getProperty("O3_SERVER") ?: System.getenv("O3_SERVER") ?: return url
            val hostAndPath = url.substringAfter("://")
            val host = hostAndPath.substringBefore('/').substringBefore(':')
            val targets = setting.split(',').map { it.trim().split('=', limit = 2) }
            val target = (targets.firstOrNull { it.size == 2 && it[0] == host } ?: targets.firstOrNull { it.size == 1 })?.last()
                ?: return url
            return target.trimEnd('/') + hostAndPath.substring(hostAndPath.indexOf('/').let { if (it < 0) hostAndPath.length else it })
        }
    }

    // Lets subclasses add their own settings before the client is built.
    protected abstract fun customizeClient(clientBuilder: OkHttpClient.Builder)

    /**
     * customizeClient runs last, so a subclass can override these timeouts. Its interceptors run
     * after logging.
     */
    private fun buildHttpClient(): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        clientBuilder.addInterceptor(loggingInterceptor)
            .retryOnConnectionFailure(true)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
        customizeClient(clientBuilder)
        return clientBuilder.build()
    }

    /**
     * baseUrl must end in "/" (a bare host counts), or build throws IllegalArgumentException.
     */
    fun <S> createService(serviceClass: Class<S>, baseUrl: String): S {
        val retrofit: Retrofit =
            Retrofit.Builder().client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build()
        return retrofit.create(serviceClass)
    }
}
