/*
 * Error handler that prints the stack trace of every Throwable passed to it.
 */
package com.torletor.app.ui.bookshelf.manager

object RequestBookshelfDisposable : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
