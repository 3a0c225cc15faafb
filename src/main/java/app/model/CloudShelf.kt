/*
 * Immutable shelf entry for one book, where only cover may be null and both times are Long.
 */
package app.model

data class CloudShelf(
    val bookId: Int,
    val favTime: Long,
    val bookName: String,
    val bookUpdate: Long,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val cover: BookCover?,
    val isGive: Boolean
)
