package com.elritix.data.network.model

import com.squareup.moshi.Json
import shelf.ShelfItem

/**
 * A book of the cloud shelf: the book's fields, and where it sits on the shelf (order, top).
 * Every field has a default; bookId is kept as the text the server sends.
 */
data class CloudBookShelfModel(
    @Json(name = "book_id") val bookId: String = "0",
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_chapters") val chapterCount: Int = 0,
    @Json(name = "book_update") val updateTime: Long = 0L,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "order") val sortIndex: Float = 0f,
    @Json(name = "top") val topState: Int = 0
) : ShelfItem
