/*
 * Prints the stack trace of each Throwable it receives and rethrows nothing.
 */
package com.torletor.app.ui.bookstores

internal object ReadLogErrorConsumer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
