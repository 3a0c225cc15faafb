/*
 * Immutable data holder in which only hint and balance may be null; every other field is required.
 */
package app.model

data class ChapterUnlock(
    val success: Boolean,
    val code: Int,
    val desc: String,
    val content: ChapterDetail,
    val hint: ChapterUnlockHint?,
    val actualUnlock: Boolean,
    val unlockPrice: Int,
    val balance: PageCursor?
)
