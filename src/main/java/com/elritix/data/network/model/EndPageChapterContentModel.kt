/*
 * A chapter shown on the end page: its id, title and text; the text comes from "content", not
 * "chapter_content".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndPageChapterContentModel(
    @Json(name = "chapter_id")
    val id: Int = 0,
    @Json(name = "chapter_title")
    val title: String = "",
    @Json(name = "content")
    val content: String = ""
)
