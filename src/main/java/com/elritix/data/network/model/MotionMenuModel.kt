package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One entry of the user centre menu (v1/user.userCenterMotionMenu).
 */
data class MotionMenuModel(
    @Json(name = "deep_link")
    val deepLink: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "position")
    val position: String = "",
    @Json(name = "show_type")
    val showType: Int = 0,
    @Json(name = "show_value")
    val showValue: String = "",
    @Json(name = "show_color")
    val showColor: String = ""
)
