/*
 * Holds whether a book is new and its limit time, each defaulting when its JSON key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckNewBookModel(
    @Json(name = "is_new_book")
    val isNewBook: Boolean = false,
    @Json(name = "new_book_limit_time")
    val time: Int = 0
)
