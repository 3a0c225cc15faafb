/*
 * Forwards each AdvertisingBook it is invoked with to the view model's subject through onNext.
 */
package com.evbetor.app.ui.splash

import model.AdvertisingBook

private class RequestAdvertisingBookDisposable(private val viewModel: SplashViewModel) :
    (AdvertisingBook) -> Unit {
    override fun invoke(act: AdvertisingBook) {
        viewModel.subject.onNext(act)
    }
}
