package com.elritix.compontent.jsbridge.offline.net

import config.AppInfo
import http.RequestBuilder
import okhttp3.e_2
import okhttp3.v_2

class NetClient {

    // Holds either the lazily created HTTP client or a wrapped NetClient.
    @JvmField
    val client: Any

    /**
     * The HTTP client is built on the first fetch, not at construction.
     */
    constructor() {
        client = lazy { createOkHttpClient() }
    }

    constructor(httpClient: NetClient) {
        client = httpClient
    }

    @Suppress("UNCHECKED_CAST")
    fun fetch(url: String, callback: e_2) {
        val request = RequestBuilder().apply {
            setUrl(url)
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
        (client as Lazy<v_2>).value.a(request).d(callback)
    }
}
