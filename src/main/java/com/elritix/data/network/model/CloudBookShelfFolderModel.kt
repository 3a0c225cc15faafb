package com.elritix.data.network.model

import com.squareup.moshi.Json
import shelf.ShelfItem

/** A folder of the cloud shelf: its name, place on the shelf and books. */
data class CloudBookShelfFolderModel(
    @Json(name = "name") val title: String = "",
    @Json(name = "order") val sortIndex: Float = 0f,
    @Json(name = "top") val topState: Int = 0,
    @Json(name = "books") val books: List<CloudBookShelfModel> = emptyList(),
    @Json(name = "tid") val folderId: String = ""
) : ShelfItem
