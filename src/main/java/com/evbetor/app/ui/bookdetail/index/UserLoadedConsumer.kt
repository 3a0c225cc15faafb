/*
 * Sets viewModel.isLoading to true whenever a User arrives, without reading the User.
 */
package com.evbetor.app.ui.bookdetail.index

import app.model2.User
import io.reactivex.functions.Consumer

internal class UserLoadedConsumer(
    private val viewModel: CatalogViewModel
) : Consumer<User> {

    override fun accept(userInfo: User) {
        viewModel.isLoading = true
    }
}
