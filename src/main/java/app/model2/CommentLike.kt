package app.model2

/** A row of the comment_like table: whether the reader liked the comment with this id. */
data class CommentLike(
    var id: Int = 0,
    var like: Boolean = false
)
