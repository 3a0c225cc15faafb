/*
 * Forwards each DiscountInfo it receives to the presenter's requestSubject and returns Unit.
 */
package com.evbetor.app.ui.accountcenter

import app.model.DiscountInfo

class RequestActionDisposable(private val presenter: DiscountInfoPresenter) : Function1<DiscountInfo, Unit> {
    override fun invoke(info: DiscountInfo) {
        presenter.requestSubject.onNext(info)
    }
}
