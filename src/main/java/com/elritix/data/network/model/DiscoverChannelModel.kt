package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One channel of the discover page.
 */
data class DiscoverChannelModel(
    @Json(name = "channel_id")
    val channelId: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "img")
    val img: String = ""
)
