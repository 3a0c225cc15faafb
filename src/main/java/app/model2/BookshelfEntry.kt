package app.model2

/** A row of the extend_book view: a library record joined with its book. */
data class BookshelfEntry(
    var book: BookEntity,
    var bookId: Int = 0,
    var chapterId: Int = 0,
    var chapterPosition: Int = 0,
    var indexPosition: Int = 0,
    var chapterTitle: String = "",
    var readTime: Long = 0L,
    var favorite: Boolean = false,
    var autoSubscribe: Boolean = false,
    var favTime: Long = 0L,
    var isGive: Int = 0,
    var uid: Int = 0,
    var badgeText: String = "",
    var badgeColor: String = "",
    var firstChapterId: Int = 0
)
