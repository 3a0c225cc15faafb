package app.model

/** A saved snapshot of a book or link card; time is in seconds, position and progress in the book. */
data class BookSnapshot(
    val id: Int,
    val title: String,
    val cover: String,
    val intro: String,
    val link: String,
    val type: Int,
    val bookId: Int,
    val chapterId: Int,
    val time: Long,
    val position: Int,
    val status: Int,
    val progress: Int
)
