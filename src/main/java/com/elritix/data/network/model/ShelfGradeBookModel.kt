package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A book suggested for the library (v1/bookshelf.gradeBook).
 */
data class ShelfGradeBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_cover")
    val bookCover: ImageModel = ImageModel(),
    @Json(name = "group_id")
    val groupId: Int = 0,
    @Json(name = "badge_color")
    val badgeColor: String = "",
    @Json(name = "badge_text")
    val badgeText: String = ""
)
