/*
 * The sign-in welfare page: its list of entries, background URL, today's and tomorrow's premium,
 * and today's date, all strings except the list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelfareSignModel(
    @Json(name = "list")
    val welfareSignList: List<WelfareSignListModel> = emptyList(),
    @Json(name = "background_url")
    val bgCover: String = "",
    @Json(name = "today_premium")
    val todayPremium: String = "",
    @Json(name = "tomorrow_premium")
    val tomorrowPremium: String = "",
    @Json(name = "today_date")
    val todayDate: String = ""
)
