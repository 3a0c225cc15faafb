/*
 * Request body with a book id, a count string, optional chapter ids, a type, and optional start
 * and batch values; every field has a default for Moshi.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewChapterBatchModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "subscribeCount" )
    val subscribeCount: String = "",
    @Json(name = "chapter_id")
    val chapterIds: IntArray? = null,
    @Json(name = "subscribe_type")
    val subscribeType: Int = 0,
    @Json(name = "begin_chapter_id")
    val beginChapterId: Int? = null,
    @Json(name = "batch")
    val batch: Int? = null,
)
