/*
 * Immutable holder of nine String fields, ids included, none of them nullable.
 */
package app.model

data class StoreRecommendBanner(
	val id: String,
	val dataType: String,
	val title: String,
	val desc: String,
	val appLink: String,
	val img: String,
	val popPosition: String,
	val eventId: String,
	val groupId: String
)
