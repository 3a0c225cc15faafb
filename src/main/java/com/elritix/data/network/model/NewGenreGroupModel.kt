/*
 * A titled group of genre items; the "item" key holds the list, which is empty when the key is
 * missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewGenreGroupModel(
    @Json(name = "item")
    val item: List<NewGenreItemModel> = emptyList(),
    @Json(name = "title")
    val title: String = ""
)
