/*
 * Holds a list of chapters and a total count, which default to empty and zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookCatalogModel(
    @Json(name = "data")
    val data: List<ChapterModel> = emptyList(),
    @Json(name = "total")
    val total: Int = 0
)
