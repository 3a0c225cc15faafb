/*
 * Describes one message category with its visibility and unread count.
 */
package app.model

data class MessageTypeList(
    val type: Int = 0,
    val name: String = "",
    val show: Boolean = false,
    val unreadNum: Int = 0,
    val checked: Int = 0
)
