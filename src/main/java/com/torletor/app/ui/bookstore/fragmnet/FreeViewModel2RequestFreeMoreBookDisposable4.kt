/*
 * A reusable error callback that prints any Throwable's stack trace and otherwise ignores it.
 */
package com.torletor.app.ui.bookstore.fragmnet

object FreeViewModel2RequestFreeMoreBookDisposable4 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
