/*
 * Forwards each DiscountInfo it receives to the view model's loadSubject through onNext.
 */
package com.torletor.app.ui.accountcernter

import app.model.DiscountInfo

class RequestActionDisposable internal constructor(private val mViewModel: DiscountInfoViewModel) : Function1<DiscountInfo, Unit> {
    override operator fun invoke(discountInfo: DiscountInfo) {
        mViewModel.loadSubject.onNext(discountInfo)
    }
}
