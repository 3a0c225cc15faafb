/*
 * Holds one message: title, content, status code and time added.
 */
package app.model

data class MessageList(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val statusCode: String = "",
    val addTime: Int = 0
)
