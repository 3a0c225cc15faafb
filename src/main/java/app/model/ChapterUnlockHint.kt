/*
 * Immutable holder of non-null fields; discount is its only Float, and the other numbers are Int.
 */
package app.model

data class ChapterUnlockHint(
    val discount: Float,
    val discountText: String,
    val readTips: String,
    val isNewBook: Boolean,
    val originalPrice: Int,
    val dedicatedPremium: Int,
    val realPrice: Int,
    val buyVipTips: String,
    val type: Int
)
