package app.model

/**
 * bookCover is typed BookCover?, not Image as in ShelfGradeBook, and may be null.
 */
data class PremiumBook(val bookCover: BookCover?,
                       val bookId: Int,
                       val bookName: String,
                       val premium: Int,
                       val status: Int)
