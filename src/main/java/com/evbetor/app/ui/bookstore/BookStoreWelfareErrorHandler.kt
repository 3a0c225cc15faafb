/*
 * Error callback that only prints the throwable's stack trace.
 */
package com.evbetor.app.ui.bookstore

object BookStoreWelfareErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
