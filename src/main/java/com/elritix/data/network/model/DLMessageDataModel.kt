package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One page of site messages (v1/siteMessage.getList).
 */
data class DLMessageDataModel(
    @Json(name = "data")
    val data: List<MessageListModel> = emptyList(),
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "next_id")
    val nextId: String = "",
    @Json(name = "unread")
    val unread: Int = 0
)
