/*
 * Immutable value for one ranked book in which only bookCover may be null; totalPv is a String
 * while score is a Double.
 */
package app.model

data class RankBook (
	val bookId: Int,
	val sectionId: Int,
	val name: String,
	val wordCount: Int,
	val status: Int,
	val intro: String,
	val category: String,
	val bookCover: BookCover?,
	val subCategory: String,
	val bookTags: String,
	val shortIntro: String,
	val authorName: String,
	val score: Double,
	val totalPv: String,
	val vipBookLabel: Int,
	val traceId: String
)
