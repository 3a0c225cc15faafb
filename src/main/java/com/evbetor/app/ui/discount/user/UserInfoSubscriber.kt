/*
 * Function object that forwards each UserInfo to the view model's loadingSubject.
 */
package com.evbetor.app.ui.discount.user

import model.UserInfo

class UserInfoSubscriber(
        private val viewModel: DiscountUserViewModel
) : (UserInfo) -> Unit {
    override fun invoke(p1: UserInfo) {
        viewModel.loadingSubject.onNext(p1)
    }
}
