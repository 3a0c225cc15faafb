/*
 * Holds one featured home-store section decoded from JSON: recommended entries, selected books, a
 * type number, a section label, and offset and limit values, each with a default when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HomeStoreFeaturedModel(
    @Json(name = "recommend") val recommend: List<StoreFeaturedModel> = emptyList(),
    @Json(name = "books") val books: List<SelectedModel> = emptyList(),
    @Json(name = "type") val type: Int = 0,
    @Json(name = "section") val section: String = "",
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int = 0,
)
