package app.model2

/**
 * One row of the user's shelf (table book_shelf): a book, or a folder when bookId is 0 and
 * folderName is set. updateTime and createTime are in seconds; order and orderFile sort the
 * shelf and the folder contents.
 */
data class BookShelfItem(
    var userId: Int = 0,
    var sectionId: Int = 0,
    var status: Int = 0,
    var updateTime: Long = 0L,
    var chapterCount: Int = 0,
    var lastChapterId: Int = 0,
    var lastChapterTitle: String = "",
    var isGive: Int = 0,
    var bookId: Int = 0,
    var bookName: String = "",
    var subclassName: String = "",
    var cover: BookBadge? = null,
    var badgeText: String = "",
    var badgeColor: String = "",
    var tId: String = "",
    var folderName: String = "",
    var orderFile: Float = 0f,
    var order: Float = 0f,
    var top: Int = 0,
    var createTime: Long = 0L,
    var bookUpdateState: Boolean = false
)
