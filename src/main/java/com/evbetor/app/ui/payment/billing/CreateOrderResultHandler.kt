package com.evbetor.app.ui.payment.billing

import app.model.PaymentOrder
import sc.BookExtensionPair

class CreateOrderResultHandler(private val viewModel: PaymentBillingViewModel) :
    Function1<BookExtensionPair<PaymentOrder?>?, Unit> {

    /**
     * Passes the result straight to createOrderState (a null result throws, as the subject takes no null).
     */
    override fun invoke(result: BookExtensionPair<PaymentOrder?>?) {
        viewModel.createOrderState.onNext(result!!)
    }
}
