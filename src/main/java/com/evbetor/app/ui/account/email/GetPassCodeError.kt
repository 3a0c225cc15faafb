/*
 * Sends a Throwable's message to errorSubject, and a null message emits nothing.
 */
package com.evbetor.app.ui.account.email

internal class GetPassCodeError(private val viewModel: EmailBindViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.message?.let { viewModel.errorSubject.onNext(it) }
    }

}
