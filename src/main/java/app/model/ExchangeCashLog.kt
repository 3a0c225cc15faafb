/*
 * Records one cash exchange with its channel, amount, times and status, each also given as display
 * text.
 */
package app.model

data class ExchangeCashLog(
    val id: Int = 0,
    val userId: Int = 0,
    val channel: Int = 0,
    val cash: Int = 0,
    val timeline: Int = 0,
    val completeTime: Int = 0,
    val status: Int = 0,
    val statusText: String = "",
    val typeText: String = "",
    val channelText: String = ""
)
