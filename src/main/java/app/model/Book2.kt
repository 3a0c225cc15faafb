package app.model

/**
 * A shelf row as the shelf screens show it, built from the stored shelf item: a book, or a folder
 * when bookId is 0 and folderName is set; the id -1 marks the recommended entry, whose book is
 * [recommendBookId]. Times are in seconds; order and orderFile sort the shelf and the folder.
 */
data class Book2(
    val sectionId: Int,
    val chapterCount: Int,
    val updateTime: Long,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val status: Int,
    val cover: Image?,
    val bookId: Int,
    val name: String,
    val subclassName: String,
    val badgeText: String,
    val badgeColor: String,
    val folderName: String,
    val order: Float,
    val orderFile: Float,
    val top: Int,
    val createTime: Long,
    val hasUpdate: Boolean,
    val recommendBookId: String = "0"
) {
    /** The row's id: its book id. */
    val id: Int get() = bookId

    /** The row's id as text, for stable adapter ids. */
    val stringId: String get() = bookId.toString()
}
