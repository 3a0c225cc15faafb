package com.elritix.data.network.request

import com.squareup.moshi.Json

/** The body of a batch unlock (v1/chapter.batch, v1/chapter.batch_tips). */
data class ChapterBatchModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterIds: IntArray = IntArray(0),
    @Json(name = "whole_subscribe")
    val wholeSubscribe: Boolean = false
)
