package com.elritix.data

/** A comment as the comment lists show it: commentId is the parent's id, rank its featured flag. */
data class CommentDetail(
    val id: Int,
    val bookId: Int,
    val chapterId: Int,
    val commentsCount: Int,
    val content: String,
    val upsCount: Int,
    val username: String,
    val vote: Int,
    val avatarUrl: String,
    val isSticky: Boolean,
    val commentId: Int,
    val rank: Int,
    val time: String,
    val timeSeconds: Int,
    val isVrank: Boolean,
    val userId: Int
)

/** A comment of a list with the group it is shown in; rank is its 0/1 featured flag. */
class CommentSubscriber(val group: Int, val comment: CommentDetail) {
    var rank: Int = comment.rank
}

/** The server refused a request or answered without a body. */
class ServerException(message: String? = null) : RuntimeException(message)

/** The comment was liked before. */
class AlreadyLikedException : RuntimeException("already liked")
