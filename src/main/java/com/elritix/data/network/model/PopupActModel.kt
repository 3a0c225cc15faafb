package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One popup activity.
 */
data class PopupActModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "start_time")
    val startTime: Long = 0L,
    @Json(name = "end_time")
    val endTime: Long = 0L,
    @Json(name = "pop_position")
    val popPosition: Int = 0,
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "display_time")
    val displayTime: Int = 0,
    @Json(name = "cancel_rect")
    val cancelRect: List<Float> = listOf(),
    @Json(name = "confirm_rect")
    val confirmRect: List<Float> = listOf()
)
