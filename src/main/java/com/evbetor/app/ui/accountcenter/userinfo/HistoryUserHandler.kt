/*
 * Forwards a loaded user history list to historySubject, which replays the latest list to new
 * subscribers.
 */
package com.evbetor.app.ui.accountcenter.userinfo

import app.model2.User as UserInfo

internal class HistoryUserHandler(private val viewModel: UserInfoViewModel) :
    (List<UserInfo>) -> Unit {
    override fun invoke(p1: List<UserInfo>) {
        viewModel.historySubject.onNext(p1)
    }
}
