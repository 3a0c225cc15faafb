/*
 * Stateless error callback that only prints the received Throwable's stack trace.
 */
package com.evbetor.app.ui.search

internal object SearchHintViewModelHotWordsHotWords2 : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = throwable.printStackTrace()
}
