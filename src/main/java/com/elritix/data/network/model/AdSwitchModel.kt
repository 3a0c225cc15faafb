/*
 * Holds two Long time values and two switches; when keys are missing from JSON, the times default
 * to 0 and the switches to true.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSwitchModel(
    @Json(name = "before_time")
    val beforeTime: Long = 0L,
    @Json(name = "today_time")
    val todayTime: Long = 0L,
    @Json(name = "real_switch")
    val realSwitch: Boolean = true,
    @Json(name = "today_switch")
    val todaySwitch: Boolean = true
)
