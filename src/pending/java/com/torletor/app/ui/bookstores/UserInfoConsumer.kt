package com.torletor.app.ui.bookstores

import model.UserInfo

internal class UserInfoConsumer(private val viewModel: BookStoreViewModel) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        // userInfoSubject replays this value to later subscribers until the next one arrives.
        viewModel.userInfoSubject.onNext(userInfo)
    }
}
