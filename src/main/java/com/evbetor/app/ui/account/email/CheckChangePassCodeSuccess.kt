/*
 * Emits each received RegisterCode on checkPassSubject, which CheckRetrievePassCodeSuccess also
 * feeds.
 */
package com.evbetor.app.ui.account.email

import model.RegisterCode

internal class CheckChangePassCodeSuccess(private val viewModel: EmailBindViewModel) : (RegisterCode) -> Unit {
    override fun invoke(p1: RegisterCode) {
        viewModel.checkPassSubject.onNext(p1)
    }
}
