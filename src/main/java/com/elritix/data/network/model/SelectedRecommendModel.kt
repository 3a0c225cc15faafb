/*
 * One selected recommendation block: its type, name, selected books, and the recommended books
 * under recs. Absent lists stay empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedRecommendModel(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "books")
    val books: List<SelectedModel> = emptyList(),
    @Json(name = "recs")
    val recommends: List<BookModel> = emptyList()
)
