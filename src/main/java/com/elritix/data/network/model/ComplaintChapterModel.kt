/*
 * Holds a response's code and desc, which default to 0 and an empty string when absent, plus a
 * required data object.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ComplaintChapterModel(
        @Json(name = "code")
        val code: Int = 0,
        @Json(name = "desc")
        val desc: String = "",
        @Json(name = "data")
        val data: ComplaintChapterDataModel
)
