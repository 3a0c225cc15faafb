/*
 * Immutable price summary for a batch subscription over a chapter range, with prices, discount and
 * coin amounts.
 */
package app.model

data class NewBatchSubscribeInfo(
    val startChapterTitle: String,
    val endChapterTitle: String,
    val count: Int,
    val originPrice: Int,
    val realPrice: Int,
    val ifDiscountPrice: Int,
    val discount: Float,
    val discountRelief: String,
    val coin: Int,
    val premium: Int,
    val dedicatedPremium: Int,
    val buyVipTips: Int
)
