package app.model2

/**
 * A shelf row joined with the reading record of its book: the chapter and positions last read,
 * when it was read (seconds), whether it is a favourite (and since when) and auto-subscribed.
 */
data class BookShelfFolderRelation(
    val bookShelf: BookShelfItem,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String?,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long
)
