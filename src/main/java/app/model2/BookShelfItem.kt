package app.model2

/**
 * One row of the user's shelf (table book_shelf): a book, or a folder when bookId is 0 and
 * folderName is set. updateTime and createTime are in seconds; order and orderFile sort the
 * shelf and the folder contents. Fields are named as the table's columns; status, updateTime,
 * chapterCount, subclassName and cover are the same values under the names other callers use.
 */
data class BookShelfItem(
    var userId: Int = 0,
    var sectionId: Int = 0,
    var bookStatus: Int = 0,
    var bookUpdate: Long = 0L,
    var bookChapters: Int = 0,
    var lastChapterId: Int = 0,
    var lastChapterTitle: String = "",
    var isGive: Int = 0,
    var bookId: Int = 0,
    var bookName: String = "",
    var subClassName: String = "",
    var vert: BookBadge? = null,
    var badgeText: String = "",
    var badgeColor: String = "",
    var tId: String = "",
    var folderName: String = "",
    var orderFile: Float = 0f,
    var order: Float = 0f,
    var top: Int = 0,
    var createTime: Long = 0L,
    var bookUpdateState: Boolean = false
) {
    var status: Int
        get() = bookStatus
        set(value) { bookStatus = value }

    var updateTime: Long
        get() = bookUpdate
        set(value) { bookUpdate = value }

    var chapterCount: Int
        get() = bookChapters
        set(value) { bookChapters = value }

    var subclassName: String
        get() = subClassName
        set(value) { subClassName = value }

    var cover: BookBadge?
        get() = vert
        set(value) { vert = value }
}
