/*
 * Groups the API and CDN base URLs with the client details: user agent, channel, device id,
 * language, timezone and operator info.
 */
package com.elritix.data

/**
 * As a data class, its equality and copy cover all eight fields.
 */
data class StoreConfig(
    val apiUrl: String,
    val apiCdnUrl: String,
    val ua: String,
    val channel: String,
    val deviceId: String,
    val lang: String,
    val timezone: String,
    val operatorInfo: String,
) {
    // Both URLs always point at the default API host.
    constructor(
        ua: String,
        channel: String,
        deviceId: String,
        lang: String,
        timezone: String,
        operatorInfo: String,
    ) : this(
        "https://api.example/",
        "https://api.example/",
        ua,
        channel,
        deviceId,
        lang,
        timezone,
        operatorInfo,
    )
}
