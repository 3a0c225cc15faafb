package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The channels of the discover page (v1/index.channelList).
 */
data class DiscoverChannelListModel(
    @Json(name = "list")
    val list: List<DiscoverChannelModel> = emptyList()
)
