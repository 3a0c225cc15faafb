/*
 * Emits each received RegisterCode unchanged on the view model's checkBindSubject for its
 * subscribers.
 */
package com.evbetor.app.ui.account.email

import model.RegisterCode

internal class CheckBindEmailCodeSuccess(private val viewModel: EmailBindViewModel) : (RegisterCode) -> Unit {
    override fun invoke(p1: RegisterCode) {
        viewModel.checkBindSubject.onNext(p1)
    }
}
