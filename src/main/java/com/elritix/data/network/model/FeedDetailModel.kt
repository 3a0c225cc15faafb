package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One message of a feedback thread (v1/feedback.detail).
 */
data class FeedDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "feed_content")
    val content: String = "",
    @Json(name = "add_time")
    val time: Int = 0,
    @Json(name = "is_reply")
    val isReply: Int = 0,
    @Json(name = "user_nick")
    val nick: String = "",
    @Json(name = "images")
    val images: List<String> = emptyList()
)
