package app.model

/** The latest shelf change of one book, as sent to the cloud shelf: op 0 adds bookId, 1 removes it. */
class BookshelfOperation {
    var id: Long = 0L
    var bookId: Int = 0
    var op: Int = 0
}
