/*
 * Holds one banner entry from JSON, mapping each snake_case key to a property and defaulting
 * absent ones to empty or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerModel(
        @Json(name = "cover") val cover: String = "",
        @Json(name = "type") val type: String = "",
        @Json(name = "book_id") val bookId: Int = 0,
        @Json(name = "url") val url: String = "",
        @Json(name = "desc") val desc: String = ""
)
