package com.torletor.app.ui.bookshelf.history

import app.model.BookInfo as ReadLog

/**
 * Pushes each list it receives, unchanged, to the model's history subject.
 */
private class RequestBookshelfSubscribeNext(private val model: HistoryViewModel) : (List<ReadLog>) -> Unit {

    override fun invoke(list: List<ReadLog>) {
        model.resultSubject.onNext(list)
    }
}
