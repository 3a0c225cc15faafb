/*
 * Represents one comment: ids, counts, title and content, time fields, author details, an optional
 * chapter and nested replies, mapped from snake_case keys. reply holds CommentModel values, so
 * replies nest as deep as the JSON does. reply defaults to an empty list when absent but can be
 * null. Every field except chapter and reply has a non-null default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentModel(
    @Json(name = "comment_id")
    val commentId: Int = 0,
    @Json(name = "comment_type")
    val commentType: Int = 0,
    @Json(name = "comment_target")
    val commentTarget: Int = 0,
    @Json(name = "comment_top")
    val commentTop: Int = 0,
    @Json(name = "comment_good")
    val commentGood: Int = 0,
    @Json(name = "parent_id")
    val parentId: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "comment_title")
    val commentTitle: String = "",
    @Json(name = "comment_content")
    val commentContent: String = "",
    @Json(name = "comment_timeseconds")
    val commentTimeSeconds: Int = 0,
    @Json(name = "comment_time")
    val commentTime: String = "",
    @Json(name = "comment_sender")
    val commentSender: Int = 0,
    @Json(name = "vote_num")
    val voteNum: Int = 0,
    @Json(name = "user_nick")
    val userNick: String = "",
    @Json(name = "user_avatar")
    val userAvatar: String = "",
    @Json(name = "is_vip")
    val isVip: Boolean = false,
    @Json(name = "is_author")
    val isAuthor: Boolean = false,
    @Json(name = "discount_vip")
    val discountVip: Boolean = false,
    @Json(name = "chapter")
    val chapter: ChapterModel? = null,
    @Json(name = "reply")
    val reply: List<CommentModel>? = emptyList()
)
