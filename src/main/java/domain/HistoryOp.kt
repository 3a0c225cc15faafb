package domain

/** A reading-history operation waiting to go to the cloud history: the chapter read last in a book and when. */
class HistoryOp {
    var id: Long = 0L
    var bookId: Int = 0
    var chapterId: Int = 0
    var readTime: Int = 0
}
