/*
 * Forwards each update result pair into the view model's resultSubject as the next emission.
 */
package com.evbetor.app.ui.setting

import sc.BookExtensionPair

class UpdateResultForwarder(private val viewModel: SettingViewModel)  : (BookExtensionPair<*>) -> Unit {
    override fun invoke(p1: BookExtensionPair<*>) {
        viewModel.resultSubject.onNext(p1)
    }
}
