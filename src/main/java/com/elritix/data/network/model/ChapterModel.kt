/*
 * Describes a chapter as received in JSON: each property maps to its own key, and every property
 * has a default, so any key may be missing when it is read.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChapterModel(
    @Json(name = "chapter_id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_title") val title: String = "",
    @Json(name = "chapter_vip") val vip: Int = 0,
    @Json(name = "chapter_code") val code: Int = 0,
    @Json(name = "chapter_sequence") val sequence: Int = 0,
    @Json(name = "chapter_words") val wordCount: Int = 0,
    @Json(name = "chapter_pubtime") val pubTime:Int = 0,
    @Json(name = "chapter_price") val price:Int = 0
)
