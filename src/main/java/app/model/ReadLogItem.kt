/*
 * One reading-history entry with ReadLog's fields plus book name, cover, status and chapter count
 * for display.
 */
package app.model

data class ReadLogItem(
    val bookId: Int = 0,
    val bookName: String = "",
    val chapterId: Int = 0,
    val chapterTitle: String = "",
    val chapterCode: Int = 0,
    val position: Int = 0,
    val readTime: Int = 0,
    val bookCover: String = "",
    val bookSectionID: Int = 0,
    val bookStatus: Int = 0,
    val bookChapters: Int = 0,
    val vipBookLabel: Int = 0,
)
