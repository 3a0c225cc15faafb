package com.torletor.app.ui.message

import com.google.android.play.core.appupdate.d_2
import app.model.Message as RegisterCode

internal class NotificationViewModelDelMessageSubscribe2(private val model: NotificationViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.deleteResultSubject.onNext(RegisterCode(d_2.G(it).code, d_2.G(it).desc))
    }

}
