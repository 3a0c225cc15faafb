/*
 * Emits each received UserInfo unchanged on the view model's userInfoSubject for subscribers.
 */
package com.evbetor.app.ui.account.email

import model.UserInfo

internal class RequestUserInfoSuccess(private val viewModel: EmailBindViewModel) : (UserInfo) -> Unit {
    override fun invoke(p1: UserInfo) {
        viewModel.userInfoSubject.onNext(p1)
    }
}
