/*
 * Data class of book, chapter and position fields, each bound to the JSON key of the same name;
 * Moshi generates its adapter because of the @JsonClass annotation.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The last four parameters have defaults, which the adapter applies when their keys are absent;
 * userId defaults to 0 yet can still hold null from an explicit JSON null.
 */
@JsonClass(generateAdapter = true)
data class BookExtensionModel(
    @Json(name = "bookId")
    val bookId: Int,
    @Json(name = "chapterId")
    val chapterId: Int,
    @Json(name = "chapterPosition")
    val chapterPosition: Int,
    @Json(name = "indexPosition")
    val indexPosition: Int,
    @Json(name = "chapterTitle")
    val chapterTitle: String,
    @Json(name = "readTime")
    val readTime: Long,
    @Json(name = "favorite")
    val favorite: Boolean,
    @Json(name = "autoSubscribe")
    val autoSubscribe: Boolean,
    @Json(name = "userId")
    val userId: Int? = 0,
    @Json(name = "isGive")
    val isGive: Boolean = false,
    @Json(name = "badgeText")
    val badgeText: String = "",
    @Json(name = "badgeColor")
    val badgeColor: String = ""
)
