/*
 * A titled list of books; a missing list key gives an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateBookListModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "list")
    val list: List<BookModel> = emptyList()
)
