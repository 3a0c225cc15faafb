/*
 * Immutable record of one cash exchange log entry, pairing numeric codes with display text.
 */
package app.model

data class ExchangeCashLogDetail(
    val id: Int,
    val userId: Int,
    val channel: Int,
    val cash: Int,
    val timeline: Int,
    val completeTime: Int,
    val status: Int,
    val statusText: String,
    val typeText: String,
    val channelText: String
)
