/*
 * Holds the search filter options: tags, statuses and sort choices.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Kotlin names differ from the keys; for example, sort is read from book_filter.
 */
@JsonClass(generateAdapter = true)
data class SearchFilterModel(
    @Json(name = "book_tags")
    val tags: List<TagItemModel> = emptyList(),
    @Json(name = "book_status")
    val status: List<StatusItemModel> = emptyList(),
    @Json(name = "book_filter")
    val sort: List<SortItemModel> = emptyList()
)
