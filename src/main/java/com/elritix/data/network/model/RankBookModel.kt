package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A book in a ranking list.
 */
data class RankBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "book_words")
    val wordCount: Int = 0,
    @Json(name = "book_status")
    val status: Int = 0,
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "class_name")
    val category: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "subclass_name")
    val subCategory: String = "",
    @Json(name = "book_tags")
    val bookTags: String = "",
    @Json(name = "book_short_intro")
    val shortIntro: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "book_score")
    val score: Double = 0.0,
    @Json(name = "total_pv")
    val totalPv: String = "",
    @Json(name = "vip_book_label")
    val vipBookLabel: Int = 0,
    @Json(name = "trace_id")
    val traceId: String = ""
)
