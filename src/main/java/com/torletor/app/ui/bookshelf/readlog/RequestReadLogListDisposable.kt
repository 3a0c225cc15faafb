/*
 * A singleton function object that prints the stack trace of each error given to it.
 */
package com.torletor.app.ui.bookshelf.readlog

object RequestReadLogListDisposable : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
