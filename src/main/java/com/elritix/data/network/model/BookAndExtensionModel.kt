/*
 * Pairs a book with its extension; neither property has a default, so the generated adapter needs
 * both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookAndExtensionModel(
    @Json(name = "book")
    val book: BookModel,
    @Json(name = "extension")
    val extension: BookExtensionModel
)
