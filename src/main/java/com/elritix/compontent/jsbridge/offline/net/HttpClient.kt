/*
 * Sends requests asynchronously through one lazily built OkHttpClient. Each request carries
 * headers read from AppContextHolder at call time, such as user agent, app version, device id,
 * language, timezone and operator. The response or failure goes to the caller's Callback.
 */
package com.elritix.compontent.jsbridge.offline.net

import h5offline.AppInfo as AppContextHolder
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpClient {
    /**
     * Built on the first enqueue and then reused, so all calls share one client and its connection
     * pool.
     */
    private val okClient by lazy { OkHttpClient() }

    fun enqueue(url: String, callback: Callback) {
        val request = Request.Builder().apply {
            url(url)
            addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            addHeader("User-Agent", AppContextHolder.UA)
            addHeader("X-App-Version", AppContextHolder.APP_VERSION)
            addHeader("X-App-Fc", AppContextHolder.APP_FC)
            addHeader("Device-Uuid", AppContextHolder.DEVICE_ID)
            addHeader("Accept-Language", AppContextHolder.LANG)
            addHeader("X-TIMEZONE", AppContextHolder.TIMEZONE)
            addHeader("X-OPERATOR", AppContextHolder.OPERATOR_INFO)
        }.build()

        // Returns at once; OkHttp runs the callback on its own worker thread, not the caller's.
        okClient.newCall(request).enqueue(callback)
    }
}
