package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The payment channels (v1/channel.list).
 */
data class PaymentChannelsModel(
    @Json(name = "channel_list")
    val channelList: List<PaymentChannelModel> = emptyList(),
    @Json(name = "is_review")
    val isReview: Boolean = false
)
