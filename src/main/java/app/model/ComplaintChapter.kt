/*
 * Pairs a result code and its text with complaint data.
 */
package app.model

data class ComplaintChapter(
    val code: Int,
    val desc: String,
    val data: ComplaintData
)
