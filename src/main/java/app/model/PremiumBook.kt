package app.model

/**
 * bookCover is typed Book?, not Image as in ShelfGradeBook, and may be null.
 */
data class PremiumBook(val bookCover: Book?,
                       val bookId: Int,
                       val bookName: String,
                       val premium: Int,
                       val status: Int)
