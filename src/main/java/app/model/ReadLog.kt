/*
 * Records where a book was last read: chapter, position and time.
 */
package app.model

data class ReadLog(
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val chapterTitle: String = "",
    val position: Int = 0,
    val readTime: Int = 0
)
