package he

import app.model.DlMessage
import app.model.MessageTypeList

/**
 * One page of site messages of a notification list: the messages, and the unread count per
 * message type (unreadNum of each type).
 */
data class MessageList(
    val messages: List<DlMessage> = emptyList(),
    val unreadList: List<MessageTypeList> = emptyList()
)
