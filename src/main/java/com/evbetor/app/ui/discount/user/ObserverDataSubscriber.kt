package com.evbetor.app.ui.discount.user

class ObserverDataSubscriber(
        private val viewModel: DiscountUserViewModel
) : (DiscountUserType) -> Unit {
    /**
     * Forwards every mapped result, success or error, to productSubject.
     */
    override fun invoke(p1: DiscountUserType) {
        viewModel.productSubject.onNext(p1)
    }
}
