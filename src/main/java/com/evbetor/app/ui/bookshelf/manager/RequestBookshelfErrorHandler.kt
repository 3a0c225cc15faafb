/*
 * Reports a failed request by printing the throwable's stack trace.
 */
package com.evbetor.app.ui.bookshelf.manager

object RequestBookshelfErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
