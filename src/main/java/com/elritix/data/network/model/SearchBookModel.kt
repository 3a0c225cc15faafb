/*
 * One book in search results, with its ids, text fields, counts, cover, score, VIP label and a
 * trace id.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * bookScore is a Float here, while RankBookModel reads book_score as a Double. cover is nullable,
 * so a missing book_cover gives null, whereas every other absent key falls back to 0 or an empty
 * string.
 */
@JsonClass(generateAdapter = true)
data class SearchBookModel(
    @Json(name = "book_id")
    val id: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "book_label")
    val label: String = "",
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "book_words")
    val wordCount: Int = 0,
    @Json(name = "book_status")
    val status: Int = 0,
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "book_score")
    val bookScore: Float = 0f,
    @Json(name = "vip_book_label")
    val vipBookLabel: Int = 0,
    @Json(name = "trace_id")
    val traceId: String = ""
)
