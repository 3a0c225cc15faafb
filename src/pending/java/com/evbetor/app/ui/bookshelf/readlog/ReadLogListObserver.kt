package com.evbetor.app.ui.bookshelf.readlog

import app.model.BookInfo
import io.reactivex.functions.Consumer

/** Shows each read log list from the view model in the fragment's list. */
class ReadLogListObserver(private val fragment: ReadLogFragment) : Consumer<List<BookInfo>> {
    override fun accept(list: List<BookInfo>) {
        fragment.adapter.setNewData(list)
    }
}
