package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Whether a book is free for a limited time (v1/book.free_info).
 */
data class BookFreeInfoModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "is_free")
    val isFree: Int = 0,
    @Json(name = "free_limit_time")
    val freeLimitTime: Long = 0L,
    @Json(name = "limit_time")
    val limitTime: Int = 0
)
