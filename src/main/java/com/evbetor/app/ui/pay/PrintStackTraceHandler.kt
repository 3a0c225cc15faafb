/*
 * Prints a throwable's stack trace to standard error; usable wherever a (Throwable) -> Unit is
 * expected.
 */
package com.evbetor.app.ui.pay

internal object PrintStackTraceHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
