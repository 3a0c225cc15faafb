/*
 * Describes a book entry with a cover, texts and integer fields, each mapped to a snake_case JSON
 * key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * cover is the only parameter without a default, so any direct construction must pass it, even if
 * the value is null.
 */
@JsonClass(generateAdapter = true)
class LimitedFreeBookModel(
    //关联书的id
    @Json(name = "book_id")
    val id: Int = 0,

    //	限时免费书活动结束时间
    @Json(name = "limit_time")
    val limitTime: Int = 0,

    @Json(name = "book_name")
    val name: String = "",

    @Json(name = "book_cover")
    val cover: ImageModel?,

    @Json(name = "subclass_name")
    val subcategory: String = "",

    @Json(name = "section_id")
    val sectionId: Int = 0,

    @Json(name = "book_words")
    val wordCount: Int = 0,

    // 书籍状态
    @Json(name = "book_status")
    val status: Int = 0,

    @Json(name = "book_intro")
    val intro: String = ""
)
