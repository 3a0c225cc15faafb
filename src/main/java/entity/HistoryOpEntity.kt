package entity

/** A row of history_op (id is null until the row is stored). */
data class HistoryOpEntity(
    val id: Long?,
    val uid: Int,
    val bookId: Int,
    val chapterId: Int,
    val readTime: Int
)
