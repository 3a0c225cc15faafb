/*
 * One chapter's text; "chapter_id", "chapter_note" and "chapter_content" fill id, note and
 * content, defaulting to zero or empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterContentModel(
    @Json(name = "chapter_id")
    val id: Int = 0,
    @Json(name = "chapter_note")
    val note: String = "",
    @Json(name = "chapter_content")
    val content: String = ""
)
