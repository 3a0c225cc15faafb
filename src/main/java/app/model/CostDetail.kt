package app.model

/** One spending entry of a book: the chapter bought, its price and when. */
data class CostDetail(
    val id: Int,
    val bookId: Int,
    val chapterId: Int,
    val coin: Int,
    val premium: Int,
    val costTime: Int,
    val discountCoin: Int,
    val chapterTitle: String,
    val isBatch: Boolean
)
