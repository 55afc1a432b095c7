/*
 * Builds Retrofit service proxies on top of a new OkHttpClient for every getService call.
 * getClient applies logging, retry and timeouts, then hands the builder to the subclass through
 * handleBuilder. getService then binds the proxy to the given base URL with Gson decoding, caching
 * neither client nor Retrofit instance.
 */
package com.o3.o3wallet.api

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRetrofitClient {

    companion object{
        /**
         * Seconds, used alike for the connect, read and write timeouts.
         */
        private const val TIME_OUT = 10
    }

    private fun getClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        builder
            .addInterceptor(loggingInterceptor)
            .retryOnConnectionFailure(true)
            .readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        // Runs after the defaults are set, so a subclass can override these timeouts or add
        // further interceptors.
        handleBuilder(builder)
        return builder.build()
    }

    protected abstract fun handleBuilder(builder: OkHttpClient.Builder)

    fun <S> getService(
        serviceClass: Class<S>,
        baseUrl: String
    ): S {
        val retrofit = Retrofit.Builder()
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
        return retrofit.create(serviceClass)
    }
}
