package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One book the reader spent coins on (v1/user.cost_list).
 */
data class CostBookModel(
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "cost_num")
    val costNum: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "is_discount")
    val isDiscount: Boolean = false,
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "entire_subscription")
    val entireSubscription: Boolean = false,
    @Json(name = "cost_time")
    val costTime: Long = 0L,
    @Json(name = "vip_book_label")
    val vipBookLabel: Int = 0
)
