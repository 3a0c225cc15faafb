/*
 * Holds twelve values mapped to JSON keys by @Json, and every property has a default, so a JSON
 * object may omit any key. Some JSON names differ from the property names; for example, section_id
 * fills bookSection and readtime fills readTime.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReadLogItemModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "chapter_code")
    val chapterCode: Int = 0,
    @Json(name = "position")
    val position: Int = 0,
    @Json(name = "readtime")
    val readTime: Int = 0,
    @Json(name = "book_cover")
    val bookCover: ImageModel? = null,
    @Json(name = "section_id")
    val bookSection: Int = 0,
    @Json(name = "book_status")
    val bookStatus: Int = 0,
    @Json(name = "book_chapters")
    val bookChapters: Int = 0,
    @Json(name = "vip_book_label")
    val vipBookLabel: Int = 0
)
