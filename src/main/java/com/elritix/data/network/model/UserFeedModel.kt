package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One feedback of the reader (v1/feedback.my_feedback_list).
 */
data class UserFeedModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "user_nick")
    val nick: String = "",
    @Json(name = "user_avatar")
    val avatar: String = "",
    @Json(name = "feed_content")
    val content: String = "",
    @Json(name = "add_time")
    val time: Int = 0,
    @Json(name = "likes")
    val likes: Int = 0,
    @Json(name = "link")
    val link: String = "",
    @Json(name = "images")
    val images: List<String> = emptyList(),
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "liked")
    val liked: Boolean = false
)
