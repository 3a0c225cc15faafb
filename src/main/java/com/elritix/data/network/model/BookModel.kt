package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A book in the server's lists. No adapter was generated for it; the keys follow the sibling
 * book models and the server stand-in (book_id, book_name, book_cover {"vert"}, ...).
 */
data class BookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "book_chapters")
    val chapterCount: Int = 0,
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "author_id")
    val authorId: Int = 0,
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "book_short_intro")
    val shortIntro: String = "",
    @Json(name = "class_name")
    val category: String = "",
    @Json(name = "subclass_name")
    val subcategory: String = "",
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "book_update")
    val lastChapterTime: Long = 0L,
    @Json(name = "vote_num")
    val voteCount: Int = 0,
    @Json(name = "read_num")
    val readCount: Int = 0,
    @Json(name = "book_status")
    val status: Int = 0,
    @Json(name = "book_label")
    val label: String = "",
    @Json(name = "book_tag")
    val tag: String = "",
    @Json(name = "book_words")
    val wordCount: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "whole_subscribe")
    val entireSubscribe: Int = 0,
    @Json(name = "subtitle")
    val subtitle: String = "",
    @Json(name = "book_score")
    val score: Float = 0f,
    @Json(name = "evaluation")
    val evaluation: String = "",
    @Json(name = "evaluation_count")
    val evaluationCount: Int = 0,
    @Json(name = "book_tags")
    val tags: String = "",
    @Json(name = "age_class")
    val ageClass: String = "",
    @Json(name = "copyright")
    val copyright: String = "",
    @Json(name = "book_type")
    val bookType: Int = 0,
    @Json(name = "author")
    val author: UserModel? = null,
    @Json(name = "book_create_time")
    val createTime: Long = 0L,
    @Json(name = "is_original")
    val isOriginal: Int = 0,
    @Json(name = "vip_book_label")
    val vipBookLabel: Int = 0,
    @Json(name = "trace_id")
    val traceId: String = ""
)
