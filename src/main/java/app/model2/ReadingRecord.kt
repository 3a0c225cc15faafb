package app.model2

/** A row of the reading_statistic table: seconds read (duration) of one chapter of a book, and when. */
data class ReadingRecord(
    var chapterId: Int = 0,
    var bookId: Int = 0,
    var duration: Int = 0,
    var readTime: Int = 0
)
