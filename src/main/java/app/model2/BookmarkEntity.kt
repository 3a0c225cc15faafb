package app.model2

/**
 * A stored bookmark (table bookmark): where in which chapter it sits, its note and when it was
 * made. id is assigned by the database and set after the entity is built.
 */
data class BookmarkEntity(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
    val createTime: Long,
    val userId: Int
) {
    var id: Int = 0
}
