package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One ad placement of v1/ads.list_new, keyed by its id in AdsConfigsModel.ads. */
data class AdConfigModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "bill_no")
    val billNo: Int = 0,
    @Json(name = "ad_id")
    val adId: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "display")
    val display: Int = 0,
    @Json(name = "refresh_time")
    val refreshTime: Int = 0,
    @Json(name = "reward")
    val reward: Int = 0,
    @Json(name = "daily")
    val daily: Int = 0,
    @Json(name = "remain")
    val remain: Int = 0,
    @Json(name = "title")
    val title: String = ""
)
