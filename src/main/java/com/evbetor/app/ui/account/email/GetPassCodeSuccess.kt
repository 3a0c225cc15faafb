/*
 * Emits each received RegisterCode unchanged on the view model's passCodeSubject.
 */
package com.evbetor.app.ui.account.email

import model.RegisterCode

internal class GetPassCodeSuccess(private val viewModel: EmailBindViewModel) : (RegisterCode) -> Unit {
    override fun invoke(p1: RegisterCode) {
        viewModel.passCodeSubject.onNext(p1)
    }
}
