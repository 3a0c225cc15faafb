/*
 * Forwards each received User, unchanged, to the view model's userSubject for its observers.
 */
package com.evbetor.app.ui.bookdetail.index

import app.model2.User
import io.reactivex.functions.Consumer

internal class UserInfoConsumer(
    private val viewModel: CatalogViewModel
) : Consumer<User> {

    override fun accept(userInfo: User) {
        viewModel.userSubject.onNext(userInfo)
    }
}
