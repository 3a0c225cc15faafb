package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One badge of the user centre.
 */
data class BadgeItemModel(
    @Json(name = "show")
    val show: Boolean = false,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "multiparty")
    val multiparty: Boolean = false,
    @Json(name = "unread_num")
    val unreadNum: Int = 0
)
