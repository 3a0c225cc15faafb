/*
 * Pushes every page result, loaded or failed, into the view model's resultSubject, where observers
 * of that subject receive it.
 */
package com.torletor.app.ui.actioncenter

import sc.BookExtensionPair

internal class BindRequestDisposableSubscriber(
    private val viewModel: ActCenterViewModel
) : (BookExtensionPair<app.model.ActListPage>) -> Unit {
    override fun invoke(item: BookExtensionPair<app.model.ActListPage>) {
        viewModel.resultSubject.onNext(item)
    }
}
