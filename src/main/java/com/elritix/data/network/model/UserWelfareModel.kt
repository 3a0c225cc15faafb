/*
 * Holds ten values from one JSON object, each with a default the generated adapter falls back on
 * when its key is missing. The "pop_position" key is stored as type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWelfareModel(

    @Json(name = "id")
    val id: Int = 1,

    @Json(name = "title")
    val title: String = "",

    @Json(name = "url")
    val url: String = "",

    @Json(name = "image")
    val image: String = "",

    @Json(name = "icon")
    val icon: String = "",

    @Json(name = "start_time")
    val startTime: Int = 0,

    @Json(name = "end_time")
    val endTime: Int = 0,

    @Json(name = "pop_position")
    val type: Int = 0,

    @Json(name = "desc")
    val desc: String = "",

    @Json(name = "confirm_rect")
    val confirmRect: List<Float> = emptyList()
)
