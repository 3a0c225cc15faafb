/*
 * Function object that pushes each DiscountReductionInfo it receives into the view model's
 * reductionSubject.
 */
package com.evbetor.app.ui.discount.user

import app.model.DiscountReductionInfo

class DiscountReductionSubscriber(
        private val viewModel: DiscountUserViewModel
) : (DiscountReductionInfo) -> Unit {
    override fun invoke(p1: DiscountReductionInfo) {
        viewModel.reductionSubject.onNext(p1)
    }
}
