/*
 * Re-observes subscribe ids, then pushes a LOADING state without data into chapterSubject.
 */
package group.deny.app.reader

import functions.RxAction
import sc.BookExtensionPair
import sc.LoadState

class ReaderRefreshTask(
    val viewModel: BookReaderViewModel
) : RxAction {

    override fun run() {
        viewModel.observeSubscribeIds()
        viewModel.chapterSubject.onNext(BookExtensionPair(LoadState.LOADING, null))
    }
}
