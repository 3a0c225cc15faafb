package com.elritix.data.network.request

import com.squareup.moshi.Json

/** The body of saving reading history entries (v1/readlog.batchsave); each entry is a JSON object in a string. */
data class HistoryCloudSave(
    @Json(name = "list")
    val list: Array<String> = emptyArray()
)
