package com.torletor.app.ui.message

import app.model.Message as RegisterCode

internal class NotificationViewModelDelMessageSubscribe1(private val readState: Int, private val model: NotificationViewModel, private val ids: IntArray) : (RegisterCode) -> Unit {
    override fun invoke(it: RegisterCode) {
        if (readState == 0) {
            model.unReadCount = model.unReadCount - 1
        }
        model.deleteResultSubject.onNext(it)
        model.readIdsSubject.onNext(ids)
    }

}
