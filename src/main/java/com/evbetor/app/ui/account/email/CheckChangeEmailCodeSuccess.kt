/*
 * Emits each RegisterCode on checkBindSubject, the same stream CheckBindEmailCodeSuccess feeds.
 */
package com.evbetor.app.ui.account.email

import model.RegisterCode

internal class CheckChangeEmailCodeSuccess(private val viewModel: EmailBindViewModel) : (RegisterCode) -> Unit {
    override fun invoke(p1: RegisterCode) {
        viewModel.checkBindSubject.onNext(p1)
    }
}
