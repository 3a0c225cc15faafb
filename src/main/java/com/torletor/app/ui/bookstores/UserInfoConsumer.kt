package com.torletor.app.ui.bookstores

import model.UserInfo

internal class UserInfoConsumer(private val viewModel: BookStoreViewModel) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        // The home screen listens to the user on searchSubject.
        viewModel.searchSubject.onNext(userInfo)
    }
}
