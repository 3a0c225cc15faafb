/*
 * Sends an HTTP GET for a URL with fixed app and device headers and reports the result
 * asynchronously to an OkHttp Callback. A NetClient either owns an OkHttpClient, built on the
 * first fetch, or wraps another NetClient and forwards every fetch to it.
 */
package com.elritix.compontent.jsbridge.offline.net

import h5offline.AppInfo
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

class NetClient {

    // Holds either the lazily created HTTP client or a wrapped NetClient.
    @JvmField
    val client: Any

    constructor() {
        client = lazy { OkHttpClient() }
    }

    constructor(httpClient: NetClient) {
        client = httpClient
    }

    @Suppress("UNCHECKED_CAST")
    fun fetch(url: String, callback: Callback) {
        val request = Request.Builder().apply {
            url(url)
            addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            addHeader("User-Agent", AppInfo.UA)
            addHeader("X-App-Version", AppInfo.APP_VERSION)
            addHeader("X-App-Fc", AppInfo.APP_FC)
            addHeader("Device-Uuid", AppInfo.DEVICE_ID)
            addHeader("Accept-Language", AppInfo.LANG)
            addHeader("X-TIMEZONE", AppInfo.TIMEZONE)
            addHeader("X-OPERATOR", AppInfo.OPERATOR_INFO)
        }.let {
            it.build()
        }
        val target = client
        // A wrapper passes on only url and callback, so the request built above goes unused and
        // the inner client builds its own.
        if (target is NetClient) {
            target.fetch(url, callback)
            return
        }
        (target as Lazy<OkHttpClient>).value.newCall(request).enqueue(callback)
    }
}
