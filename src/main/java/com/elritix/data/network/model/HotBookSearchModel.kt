/*
 * Hot-search result holding a list of books and an integer pos_id, both required with no defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotBookSearchModel(
    @Json(name = "books") val books: List<BookModel>,
    @Json(name = "pos_id") val posId: Int,
)
