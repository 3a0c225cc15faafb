package event

import app.model.ChapterDetail

/** A paid chapter the reader unlocked: the book, the chapter, the price paid and its content. */
data class ChapterUnlockEvent(
    val bookId: Int,
    val chapterId: Int,
    val price: Int,
    val chapterDetail: ChapterDetail,
)
