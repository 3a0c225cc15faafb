package app.model

/**
 * The reader's own state for one book: where reading stopped (chapter, positions, time in
 * seconds), whether it is on the shelf, given, auto-subscribed, and its badge. lastReadChapter
 * repeats chapterId.
 */
data class BookExtension(
    val bookId: Int,
    @JvmField val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    @JvmField val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val isGive: Boolean,
    val userId: Int,
    val autoSubscribe: Boolean,
    val badgeText: String,
    val badgeColor: String
) {
    val lastReadChapter: Int get() = chapterId

    /** The chapter's index in the book, counted from 0. */
    val chapterIndex: Int get() = chapterPosition
}
