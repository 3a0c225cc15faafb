package com.evbetor.app.ui.readlog

import app.model.BookInfo
import io.reactivex.functions.Consumer

/** Hands each read log list from repository.readLogs() to the view model's readLogSubject. */
class ReadLogConsumer(private val viewModel: ReadLogViewModel) : Consumer<List<BookInfo>> {
    override fun accept(list: List<BookInfo>) {
        viewModel.readLogSubject.onNext(list)
    }
}
