/*
 * Turns a PaymentOrder into a BookExtensionPair led by ExtensionType.a, passing the order through
 * unchanged as its data.
 */
package com.evbetor.app.ui.payment.billing

import app.model.PaymentOrder
import sc.BookExtensionPair
import sc.ExtensionType

object CreateOrderResultMapper : Function1<PaymentOrder, BookExtensionPair<PaymentOrder?>> {
    override operator fun invoke(it: PaymentOrder): BookExtensionPair<PaymentOrder?> {
        return BookExtensionPair(
            ExtensionType.a,
            it
        )
    }
}
