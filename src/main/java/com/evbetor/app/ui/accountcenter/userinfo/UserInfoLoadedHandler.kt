/*
 * Sets userInfoLoaded before publishing, so subscribers to userInfoSubject already see the flag
 * set.
 */
package com.evbetor.app.ui.accountcenter.userinfo

import app.model2.User as UserInfo

internal class UserInfoLoadedHandler(private val viewModel: UserInfoViewModel) :
    (UserInfo) -> Unit {
    override fun invoke(p1: UserInfo) {
        viewModel.userInfoLoaded = true
        viewModel.userInfoSubject.onNext(p1)
    }
}
