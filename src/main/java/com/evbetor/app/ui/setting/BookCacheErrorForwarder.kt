/*
 * Forwards each error string into the view model's errorSubject as the next emission.
 */
package com.evbetor.app.ui.setting

class BookCacheErrorForwarder(private val viewModel: SettingViewModel)  : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.errorSubject.onNext(p1)
    }
}
