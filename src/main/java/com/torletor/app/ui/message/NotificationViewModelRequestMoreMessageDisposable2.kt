package com.torletor.app.ui.message

import com.google.android.play.core.appupdate.d_2
import sc.BookExtensionPair
import sc.ErrorInfo

internal class NotificationViewModelRequestMoreMessageDisposable2(private val model: NotificationViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val e = d_2.G(it)
        model.moreMessagesSubject.onNext(BookExtensionPair(ErrorInfo(e.code, e.desc), null))
    }
}
