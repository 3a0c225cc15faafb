/*
 * Forwards each received book list into the view model's subject as the next emission.
 */
package com.evbetor.app.ui.setting

import app.model.Book

class AutoSubscribeForwarder(private val viewModel: SettingSubjectViewModel) : (List<Book>) -> Unit {
    override fun invoke(p1: List<Book>) {
        viewModel.subject.onNext(p1)
    }
}
