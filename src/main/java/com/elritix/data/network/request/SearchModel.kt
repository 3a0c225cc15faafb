/*
 * Request body for a search call that Moshi serializes with a generated adapter. It carries a
 * paging offset and limit, a keyword, optional integer and string filters sent under snake_case
 * JSON names, and an int array for section filtering.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
/**
 * Every parameter has a default, so the adapter can leave out any JSON key.
 */
class SearchModel(
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "keyword") val keyword: String? = "",

    @Json(name = "section") val section: Int? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "order") val order: Int? = null,
    @Json(name = "group_id") val groupId: String? = null,
    @Json(name = "class_id") val classId: Int? = null,
    @Json(name = "subclass_id") val subclassId: Int? = null,

    @Json(name = "free") val free: Int? = null,
    @Json(name = "words") val words: Int? = null,
    @Json(name = "update") val update: Int? = null,

    @Json(name = "book_tag") val bookTag: String? = null,

    @Json(name = "section_filter") val sectionFilter: IntArray = IntArray(0)
)
