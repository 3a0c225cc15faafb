/*
 * Wraps a shelf book with reading progress and favorite state.
 */
package app.model

data class ExtendBookShelf(
    val bookShelf: Book2,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String?,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long,
    val list: List<Any> = ArrayList()
) {
    /**
     * Declared in the body, so equality, hashCode and copy ignore it.
     */
    var currentPosition: Int = 0
}
