/*
 * Builds the networking stack lazily: one OkHttpClient with the header and logging interceptors,
 * one Moshi instance, and two Retrofit services on the config's main and CDN URLs. Both services
 * share that client and serializer. Each property is created on first access, so nothing is built
 * until a service is used. setToken updates the single shared HeaderInterceptor, so the new
 * Authorization value applies to later calls from both services.
 */
package com.elritix.data.network

import com.elritix.data.StoreConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiClient(private val config: StoreConfig) {
    companion object {
        public const val BASE_URL = "https://api.example/"
    }

    val httpClient: OkHttpClient by lazy {
        // The header interceptor is added before the logging one, so it runs first and the logger
        // sees the finished request. At Level.NONE the logger receives no messages.
        OkHttpClient.Builder()
            .addInterceptor(
                mHeaderInterceptor
            )
            .addInterceptor(
                HttpLoggingInterceptor(
                    object : HttpLoggingInterceptor.Logger {
                        override fun log(message: String) {
                            logLong(message)
                        }
                    }).setLevel(HttpLoggingInterceptor.Level.NONE)
            )
            .build()
    }

    val serializer: Moshi by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    // Walks a long message in chunks of 1984 characters; the chunks are not written anywhere.
    private fun logLong(str: String) {
        var message = str
        // Each pass drops the first 1984 characters, and the loop ends once 1984 or fewer remain.
        // For example, 5000 characters take two passes and leave 1032.
        while (message.length > 1984) {
            val logContent = message.substring(0, 1984)
            message = message.substring(1984)
        }
    }


    // Retrofit-backed implementation of the API service.

    val api: ApiService by lazy {
        retrofit.create(
            ApiService::class.java
        )
    }

    // The CDN service (ApiCdnService: featured lists and other reads), on the config's CDN URL.

    internal val cdn: ApiCdnService by lazy {
        Retrofit.Builder().baseUrl(config.apiCdnUrl)
            .addConverterFactory(MoshiConverterFactory.create(serializer))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(httpClient).build().create(ApiCdnService::class.java)
    }

    // Initialize retrofit.
    private val retrofit: Retrofit by lazy {
        // Both Retrofit instances use Schedulers.io() for their RxJava adapters, so the Singles
        // they return subscribe on the IO scheduler by default.
        Retrofit.Builder().baseUrl(config.apiUrl)
            .addConverterFactory(MoshiConverterFactory.create(serializer))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(httpClient).build()
    }

    /**
     * Adds the common headers to every request.
     */
    private val mHeaderInterceptor: HeaderInterceptor by lazy {
        HeaderInterceptor("")
    }

    fun setToken(token: String) {
        // The Bearer prefix is added here, so callers pass the bare token.
        mHeaderInterceptor.setAuthorization("Bearer $token")
    }
}
