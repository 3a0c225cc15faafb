/*
 * OkHttp interceptor that sets the User-Agent header of each request passing through it to the
 * constructor's value, replacing any existing value, then proceeds down the chain.
 */
package com.elritix.xm.analysis

import okhttp3.Interceptor
import okhttp3.Response

/** Sets the User-Agent header of every request. */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("User-Agent", userAgent).build()
        return chain.proceed(request)
    }
}
