/*
 * Error callback that only prints the throwable's stack trace.
 */
package com.evbetor.app.ui.bookshelf.shelf

object ShelfSubscribeErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
