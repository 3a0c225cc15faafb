package com.elritix.data.network.request

import com.squareup.moshi.Json

/** The body of deleting reading history entries (v1/readlog.delete); each entry is a book id. */
data class HistoryCloudDelete(
    @Json(name = "book_ids")
    val bookIds: Array<String> = emptyArray()
)
