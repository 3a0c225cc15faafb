package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A book's simple catalogue (v1/book/{id}/simple_chapters).
 */
data class SimpleBookCatalogModel(
    @Json(name = "chapters")
    val chapters: List<SimpleChapterItemModel> = emptyList(),
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "timestamp")
    val timestamp: Long = 0L
)
