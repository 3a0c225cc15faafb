package domain

/** A reader's subscription to one book: the chapter ids bought, the limited-free end time and whether the whole book is bought. */
data class BookSubscription(
    val chapterIds: IntArray,
    val freeLimitTime: Long,
    val wholeSubscribe: Boolean
)
