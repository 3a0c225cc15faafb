package com.torletor.app.ui.message

import app.model.Message as RegisterCode

internal class NotificationViewModelAllReadMessage1(private val model: NotificationViewModel) : (RegisterCode) -> Unit {
    override fun invoke(it: RegisterCode) {
        model.unReadCountSubject.onNext(0)
        model.unReadCount = 0
    }

}
