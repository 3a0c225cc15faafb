package app.model

/**
 * The reader's own state for one book: where reading stopped (chapter, positions, time in
 * seconds), whether it is on the shelf, given, auto-subscribed, and its badge. lastReadChapter
 * repeats chapterId.
 */
data class BookExtension(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val isGive: Boolean,
    val userId: Int,
    val autoSubscribe: Boolean,
    val badgeText: String,
    val badgeColor: String
) {
    val lastReadChapter: Int get() = chapterId
}
