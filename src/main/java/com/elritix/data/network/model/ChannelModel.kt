package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A channel of a store module.
 */
data class ChannelModel(
    @Json(name = "app_link")
    val appLink: String = "",
    @Json(name = "channel_id")
    val channelId: Int = 0,
    @Json(name = "channel_name")
    val channelName: String = "",
    @Json(name = "img")
    val img: String = ""
)
