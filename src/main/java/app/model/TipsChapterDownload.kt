/*
 * Carries a float discount, its relief text and a whole-subscribe integer.
 */
package app.model

data class TipsChapterDownload(val discount: Float, val discountRelief: String, val wholeSubscribe: Int)
