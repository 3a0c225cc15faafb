package app.model

/**
 * A book as search, genre and free-book lists show it, built from the search network model.
 * title, author, desc, words, image and bookId repeat name, authorName, intro, wordCount, cover
 * and id under the names some screens read. status 1 is still publishing.
 */
data class SearchBook(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val authorName: String,
    val category: String,
    val intro: String,
    val wordCount: Int,
    val status: Int,
    val subCategory: String,
    val traceId: String,
    val cover: Image?,
    val score: Float,
    val readNum: Int,
    val likeCount: Int
) {
    val bookId: Int get() = id
    val title: String get() = name
    val author: String get() = authorName
    val desc: String get() = intro
    val words: Int get() = wordCount
    val image: Image? get() = cover
}
