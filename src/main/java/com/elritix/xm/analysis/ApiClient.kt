/*
 * Holds one OkHttp client, built lazily on first access and shared after that.
 */
package com.elritix.xm.analysis

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object ApiClient {

    @JvmStatic
    val client by lazy {
        val builder = OkHttpClient.Builder()
        // Added first, so it runs before the logging interceptor on each call.
        builder.addInterceptor(UserAgentInterceptor(AnalysisConfig.mUA))

        /**
         * 配置 OkHttp Log拦截器.
         */
        val defHttpLoggingInterceptor = HttpLoggingInterceptor()
        // NONE keeps the interceptor in the chain but logs nothing.
        defHttpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        builder.addInterceptor(defHttpLoggingInterceptor)

        builder.build()
    }
}
