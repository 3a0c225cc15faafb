package com.evbetor.app.ui.bookdetail.index

import he.UserInfo
import io.reactivex.functions.Consumer

/**
 * Only forwards user info; UserLoadedConsumer sets the loaded flag.
 */
internal class UserInfoConsumer(
    private val viewModel: CatalogViewModel
) : Consumer<UserInfo> {

    override fun accept(userInfo: UserInfo) {
        viewModel.userSubject.onNext(userInfo)
    }
}
