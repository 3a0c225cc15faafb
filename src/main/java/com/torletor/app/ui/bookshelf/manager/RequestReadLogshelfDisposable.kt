/*
 * A function-typed singleton that only prints the stack trace of each error it receives.
 */
package com.torletor.app.ui.bookshelf.manager

object RequestReadLogshelfDisposable : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
