package com.evbetor.app.ui.bookdetail.index

import he.UserInfo
import io.reactivex.functions.Consumer

/**
 * Any emitted UserInfo marks the user loaded; its content is ignored.
 */
internal class UserLoadedConsumer(
    private val viewModel: CatalogViewModel
) : Consumer<UserInfo> {

    override fun accept(userInfo: UserInfo) {
        viewModel.userLoaded = true
    }
}
