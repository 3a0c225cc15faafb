/*
 * Holds the fields of a search request, each bound to a snake_case JSON key. Every property has a
 * default, so any key may be absent from the JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchByBookNameModel(
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "book_name") val bookName: String? = "",
    @Json(name = "section") val section: Int? = null,
    @Json(name = "section_filter") val sectionFilter: IntArray = intArrayOf()
)
