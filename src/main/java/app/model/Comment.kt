/*
 * Holds one comment with its author, vote count, optional chapter and a nullable reply list;
 * voteNum is the only mutable constructor property.
 */
package app.model

/**
 * 评论
 */
data class Comment(val commentId: Int,
                   val type: Int,
                   val target: Int,
                   val top: Int, // 是否置顶
                   val good: Int,
                   val parentId: Int, // 父ID
                   val userId: Int,
                   val commentTitle: String,
                   val commentContent: String,
                   val commentTimeSeconds: Int,
                   val commentTime: String,
                   val sender: Int,
                   var voteNum: Int,
                   val userNick: String,
                   val userAvatar: String,
                   val isVip: Boolean,
                   val isAuthor: Boolean,
                   val chapter: Chapter?,
                   val replay: ArrayList<Any>?, // 回复评论
                   val discountVip: Boolean) {
    /**
     * Declared in the body, so equality, hashing and toString ignore it, and copy yields false.
     */
    var u = false
}
