/*
 * Adds a fixed set of app and device headers, plus an Authorization value that can be swapped at
 * runtime, to every outgoing request. It also appends a lang query parameter to the URL. After the
 * response arrives, it reads the server's Date header and estimates the local clock offset from
 * it.
 */
package com.elritix.data.network

import com.google.android.play.core.appupdate.HeaderValues
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class HeaderInterceptor(private var authorization: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val url: HttpUrl = chain.request().url.newBuilder()
            .addQueryParameter("lang", HeaderValues.f)
            .build()
        // header() replaces any existing value with the same name rather than appending, so a
        // header the caller already set under one of these names is overwritten.
        val request: Request = original.newBuilder()
            .header(
                "Accept",
                "application/vnd.api.v1.0+json; charset: utf-8"
            )
            .header("User-Agent", HeaderValues.b)
            .header("X-App-Version", HeaderValues.d)
            .header("X-App-Fc", HeaderValues.c)
            .header("X-App-MediaSource", HeaderValues.g_3)
            .header("X-App-BuildChannel", HeaderValues.h)
            .header("Authorization", authorization)
            .header("Device-Uuid", HeaderValues.e)
            .header("Accept-Language", HeaderValues.f)
            .header("HTTP_ACCEPT_LANGUAGE", HeaderValues.f)
            .header("X-TIMEZONE", HeaderValues.i)
            .header("X-OPERATOR", HeaderValues.j)
            .url(url)
            .build()
        val startNs = System.nanoTime()
        val response = chain.proceed(request)
        val diff = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val date = response.header("Date")
        if (date != null) {
            // Parse errors are caught, so a malformed Date header never fails the call.
            try {
                val serverTime =
                    SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).parse(
                        date
                    )
                // Adds half the round trip to the server time, treating the Date as stamped
                // midway. A 400 ms call shifts it by 200 ms, and diffVal is the local-minus-server
                // difference in whole seconds.
                val time = serverTime.time + diff / 2
                val diffVal = (System.currentTimeMillis() - time) / 1000
            } catch (e: Exception) {
            }
        }
        return response
    }

    fun setAuthorization(token: String) {
        this.authorization = token
    }
}
