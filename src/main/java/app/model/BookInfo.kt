package app.model

/**
 * A book with the reader's progress in it, as the shelf, history and reader screens list it.
 * detail repeats book; bookRead and extension repeat progress.
 */
data class BookInfo(
    @JvmField val book: Book,
    @JvmField val progress: BookExtension
) {
    @JvmField val bookRead: BookExtension = progress
    @JvmField val extension: BookExtension = progress
    val detail: Book get() = book
}
