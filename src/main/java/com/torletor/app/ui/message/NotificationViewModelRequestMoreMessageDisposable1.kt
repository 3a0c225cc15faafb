package com.torletor.app.ui.message

import he.MessageList
import sc.BookExtensionPair
import state.Complete
import sc.ExtensionType

internal class NotificationViewModelRequestMoreMessageDisposable1(private val model: NotificationViewModel) : (MessageList) -> Unit {
    override fun invoke(it: MessageList) {
        val isNoMore = it.messages.isEmpty()
        if (!isNoMore) {
            val message = it.unreadList.firstOrNull { none -> none.type == model.type }
            model.unReadCount = message?.unreadNum ?: 0
            model.moreMessagesSubject.onNext(BookExtensionPair(ExtensionType, it))
        } else {
            model.moreMessagesSubject.onNext(BookExtensionPair(Complete, null))
        }
    }
}
