package com.torletor.app.ui.bookshelf.history

import entity.ReadLog

/**
 * Pushes each list it receives, unchanged, to the model's bookshelfSubject.
 */
private class RequestBookshelfSubscribeNext(private val model: HistoryViewModel) : (List<ReadLog>) -> Unit {

    override fun invoke(list: List<ReadLog>) {
        model.bookshelfSubject.onNext(list)
    }
}
