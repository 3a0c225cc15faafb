/*
 * Moshi model pairing an update_time integer with a string-keyed map read from "list", each
 * defaulted when missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
    @Json(name = "update_time") val updateTime: Int = 0,
    @Json(name = "list") val ads: MutableMap<String, AdConfigModel> = LinkedHashMap()
)
