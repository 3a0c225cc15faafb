package app.model2

/** A stored snapshot of a book or link card for one user; time is in seconds. */
data class BookSnapshotEntity(
    val id: Int,
    val userId: Int,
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
