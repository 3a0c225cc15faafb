package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The body of marking or deleting several site messages (v1/siteMessage.batchRead, batchDelete). */
data class DLBatchMessageModel(
    @Json(name = "message_ids")
    val messageIds: IntArray = IntArray(0)
)
