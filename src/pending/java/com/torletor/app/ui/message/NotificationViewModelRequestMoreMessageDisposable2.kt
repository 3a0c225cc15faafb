package com.torletor.app.ui.message

import com.google.android.play.core.appupdate.d_2
import rc.Resource
import rc.ResourceState2
import util.ErrorUtils

internal class NotificationViewModelRequestMoreMessageDisposable2(private val model: NotificationViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val e = d_2.G(it)
        model.moreMessagesSubject.onNext(Resource(ResourceState2.Error(e.code, ErrorUtils.errorField(it, "desc")), null))
    }

}
