/*
 * Holds one chapter entry decoded from snake_case JSON by Moshi, with every field falling back to
 * zero or an empty string when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndPageChapterModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "content") val content: String = "",
) {
    override fun toString(): String =
        "EndPageChapterModel(chapter_id=$chapterId, chapter_title=$chapterTitle, content=$content)"
}
