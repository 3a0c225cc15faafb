/*
 * Prints the stack trace of every throwable passed to this handler.
 */
package com.torletor.app.ui.bookshelf.history

private object RequestBookshelfSubscribeError : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = throwable.printStackTrace()
}
