package com.elritix.data.network.request

import base.BaseModel
import com.squareup.moshi.Json

/**
 * A shelf folder in a sync list, with the books filed in it.
 */
class BookShelfSyncFolderModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "order") val order: Float = 0.0f,
    @Json(name = "update_time") val updateTime: Long = 0L,
    @Json(name = "books") val books: ArrayList<BookShelfSyncBookModel> = ArrayList()
) : BaseModel()
