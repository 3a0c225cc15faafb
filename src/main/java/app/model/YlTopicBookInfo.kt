/*
 * Immutable record pairing a book's own name and ids with its topic-specific name, intros and
 * label; cover alone may be null.
 */
package app.model

data class YlTopicBookInfo(
    val book_id: Int,
    val book_name: String,
    val topic_book_name: String,
    val class_id: Int,
    val topic_book_intro: String,
    val topic_book_short_intro: String,
    val topic_label: String,
    val class_name: String,
    val subclass_name: String,
    val cover: BookCover?,
    val bookStatus: Int,
    val bookWords: Int
)
