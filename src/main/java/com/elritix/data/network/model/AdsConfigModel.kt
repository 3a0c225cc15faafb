/*
 * Carries an update_time integer and a list of ad items, defaulting to 0 and an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigModel(
    @Json(name = "update_time")
    val updateTime: Int = 0,
    @Json(name = "ads")
    val ads: List<AdConfigItemModel> = emptyList()
)
