/*
 * Immutable holder for a chapter-title range, its count, integer prices and a Float discount with
 * matching text.
 */
package app.model

data class BatchSubscribeInfo(
    val startChapterTitle: String,
    val endChapterTitle: String,
    val count: Int,
    val price: Int,
    val discountPrice: Int,
    val dedicatedPremium: Int,
    val discount: Float,
    val discountText: String
)
