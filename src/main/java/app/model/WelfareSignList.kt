/*
 * Immutable record; status and date are plain Strings, not parsed into typed values.
 */
package app.model

data class WelfareSignList (
	val signedDay: Int,
	val premium: Int,
	val status: String,
	val iconUrl: String,
	val finalpremium: Int,
	val inActivity: Boolean,
	val date: String
)
