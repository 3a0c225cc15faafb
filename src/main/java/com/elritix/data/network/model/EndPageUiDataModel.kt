/*
 * Carries book data decoded from snake_case JSON by Moshi: ids, names, status, counts, intro and
 * label text, a cover image and a list of EndPageChapterModel entries. Every field has a default,
 * so missing keys yield zero, empty strings, an empty list or a null cover.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use a generated adapter, like the one written for
 * EndPageChapterModel, instead of reflection; book_cover is the only nullable property, so only it
 * defaults to null.
 */
@JsonClass(generateAdapter = true)
data class EndPageUiDataModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "book_status") val bookStatus: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "num") val num: Int = 0,
    @Json(name = "book_label") val bookLabel: String = "",
    @Json(name = "book_words") val bookWords: Int = 0,
    @Json(name = "book_intro") val bookIntro: String = "",
    @Json(name = "book_short_intro") val bookShortIntro: String = "",
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "total_rows") val totalRows: Int = 0,
    @Json(name = "book_cover") val bookCover: ImageModel? = null,
    @Json(name = "read_num") val readNum: Int = 0,
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "recommend_text") val recommendText: String = "",
    @Json(name = "continue_chapter_id") val continueChapterId: Int = 0,
    @Json(name = "chapters") val chapters: List<EndPageChapterModel> = emptyList(),
) {
    /**
     * Prints the JSON key names rather than the Kotlin property names, and shows nested models
     * through their own toString.
     */
    override fun toString(): String =
        "EndPageUiDataModel(book_id=$bookId, book_name=$bookName, author_name=$authorName, book_status=$bookStatus" +
            ", section_id=$sectionId, num=$num, book_label=$bookLabel, book_words=$bookWords, book_intro=$bookIntro" +
            ", book_short_intro=$bookShortIntro, class_name=$className, subclass_name=$subclassName, total_rows=$totalRows" +
            ", book_cover=$bookCover, read_num=$readNum, badge_text=$badgeText, recommend_text=$recommendText" +
            ", continue_chapter_id=$continueChapterId, chapters=$chapters)"
}
