/*
 * Maps each Int to a Completable that refreshes the presenter's discount info and pushes the
 * result into requestSubject. An error becomes completion, so a failed refresh does not end the
 * stream that calls it.
 */
package com.evbetor.app.ui.accountcenter

import io.reactivex.CompletableSource
import app.model.DiscountInfo

class UpdateActionMapper(private val presenter: DiscountInfoPresenter) : Function1<Int, CompletableSource> {
    override fun invoke(it: Int): CompletableSource {
        return io.reactivex.Completable.fromSingle(
            io.reactivex.internal.operators.single.e_2(
                presenter.repository.refreshUserDiscountInfo(),
                AccountBindClickListener(0) { info: DiscountInfo ->
                    presenter.requestSubject.onNext(info)
                },
                1,
            ),
        ).onErrorComplete()
    }
}
