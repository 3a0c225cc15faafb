package com.elritix.data.network.request

import com.squareup.moshi.Json

/** The body of a new comment or reply (v1/comment.post). */
data class CommentPostModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "comment_content")
    val content: String = "",
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "parent_id")
    val parentId: Int = 0
)
