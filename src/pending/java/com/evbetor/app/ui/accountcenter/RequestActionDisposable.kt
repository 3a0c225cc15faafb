package com.evbetor.app.ui.accountcenter

import app.model.DiscountInfo
import com.torletor.app.ui.accountcernter.DiscountInfoViewModel

/**
 * Pushes each DiscountInfo into the presenter's requestSubject, so its subscribers receive it.
 */
class RequestActionDisposable(private val presenter: DiscountInfoViewModel) : Function1<DiscountInfo, Unit> {
    override fun invoke(info: DiscountInfo) {
        presenter.loadSubject.onNext(info)
    }
}
