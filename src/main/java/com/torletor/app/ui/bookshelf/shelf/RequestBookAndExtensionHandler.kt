/*
 * Pushes each BookExtensionPair it is called with into the view model's bookExtensionSubject,
 * reaching whoever is subscribed at that moment.
 */
package com.torletor.app.ui.bookshelf.shelf

import extension.BookExtensionPair

import kotlin.jvm.functions.Function1

internal class RequestBookAndExtensionHandler(
    val viewModel: ShelfDialogViewModel
) : Function1<BookExtensionPair, Unit> {
    override fun invoke(pair: BookExtensionPair) {
        viewModel.bookExtensionSubject.onNext(pair)
    }
}
