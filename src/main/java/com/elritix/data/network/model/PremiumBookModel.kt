package com.elritix.data.network.model

import com.squareup.moshi.Json

/** An entry of PrivilegeInfoModel.premiumBook; UserVipProductsAllMapper reads it. */
data class PremiumBookModel(
    @Json(name = "book_cover") val bookCover: BookCoverModel? = null,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "status") val status: Int = 0
)
