/*
 * Immutable record of one book's cost, with coin, premium and time.
 */
package app.model

data class CostBook(
    val coin: Int,
    val premium: Int,
    val costNum: Int,
    val bookId: Int,
    val bookName: String,
    val authorName: String,
    val isDiscount: Boolean,
    val bookCover:BookCover?,
    val entireSubscription:Boolean,
    val costTime: Long,
    val vipBookLabel: Int
)
