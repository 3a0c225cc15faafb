/*
 * Groups two comment lists; each can be null, and each becomes an empty list when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentListModel(
    @Json(name = "jx_list")
    val recommendComment: List<CommentModel>? = emptyList(),
    @Json(name = "zx_list")
    val zxList: List<CommentModel>? = emptyList()
)
