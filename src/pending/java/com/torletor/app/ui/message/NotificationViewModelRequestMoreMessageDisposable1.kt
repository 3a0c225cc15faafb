package com.torletor.app.ui.message

import he.MessageList
import rc.Resource
import rc.ResourceState2

internal class NotificationViewModelRequestMoreMessageDisposable1(private val model: NotificationViewModel) : (MessageList) -> Unit {
    override fun invoke(it: MessageList) {
        val isNoMore = it.users == null || it.users!!.isEmpty()
        if (!isNoMore) {
            val message = it.messages.firstOrNull { none -> none.type == model.type }
            model.unReadCount = message?.unReadCount ?: 0
            model.moreMessagesSubject.onNext(Resource(ResourceState2.Success, it))
        } else {
            model.moreMessagesSubject.onNext(Resource(ResourceState2.Empty, null))
        }
    }

}
