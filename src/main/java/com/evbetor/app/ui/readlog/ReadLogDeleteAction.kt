package com.evbetor.app.ui.readlog

import io.reactivex.functions.Action

/** Deletes one book's read log (its history row for the current user). */
class ReadLogDeleteAction(private val viewModel: ReadLogViewModel, private val bookId: Int) : Action {
    override fun run() {
        viewModel.repository.deleteBookHistory(bookId)
    }
}
