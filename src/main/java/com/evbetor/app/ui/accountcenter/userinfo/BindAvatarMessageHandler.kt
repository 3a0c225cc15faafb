/*
 * Publishes a Throwable's message on errorSubject and publishes nothing when the message is null.
 */
package com.evbetor.app.ui.accountcenter.userinfo

internal class BindAvatarMessageHandler(private val viewModel: UserInfoViewModel) :
    (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.message?.also {
            viewModel.errorSubject.onNext(it)
        }
    }
}
