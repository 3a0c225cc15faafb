/*
 * Reports a failed request by printing the throwable's stack trace.
 */
package com.evbetor.app.ui.bookrecommend

object RequestWelfareErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
