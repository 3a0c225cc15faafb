package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One chapter of a book's simple catalogue.
 */
data class SimpleChapterItemModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "vip")
    val vip: Int = 0,
    @Json(name = "price")
    val price: Int = 0
)
