/*
 * Takes any Throwable passed in, prints its stack trace, then returns normally.
 */
package com.torletor.app.ui.bookstores

internal object BenefitsErrorConsumer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
