/*
 * Acts as a (Throwable) -> Unit function that prints each error's stack trace.
 */
package com.evbetor.app.view.manager

class AddToLibraryErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Output goes to standard error, and the error is not rethrown.
        e.printStackTrace()
    }
}
