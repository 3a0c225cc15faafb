/*
 * Holds one cloud shelf entry as read from JSON: book id, name, favourite and update times, last
 * chapter and an optional cover. Every field has a default, so absent keys can be filled from
 * these values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudShelfModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "fav_time")
    val favTime: Long = 0L,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "book_update")
    val bookUpdate: Long = 0L,
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "isGive")
    val isGive: Int = 0
)
