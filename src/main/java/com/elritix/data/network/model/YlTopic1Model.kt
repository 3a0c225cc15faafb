/*
 * Holds one topic entry and maps snake_case JSON keys to properties of the same name. Every
 * property has a default, so any key may be absent, and section_id falls back to 1, not 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class YlTopic1Model(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "topic_name") val topic_name: String = "",
    @Json(name = "short_name") val short_name: String = "",
    @Json(name = "intro") val intro: String = "",
    @Json(name = "short_intro") val short_intro: String = "",
    @Json(name = "add_time") val add_time: String = "",
    @Json(name = "section_id") val section_id: Int = 1,
    @Json(name = "topic_cover") val topic_cover: String = ""
)
