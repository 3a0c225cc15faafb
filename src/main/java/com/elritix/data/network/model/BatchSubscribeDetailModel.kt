package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One chapter of a batch unlock (v1/user.batch_detail).
 */
data class BatchSubscribeDetailModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "time")
    val time: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = ""
)
