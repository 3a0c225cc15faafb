/*
 * Wraps any PaymentResult in a BookExtensionPair with ExtensionType.a; it never builds an
 * ErrorInfo pair.
 */
package com.evbetor.app.ui.payment.billing

import app.model.PaymentResult
import sc.BookExtensionPair
import sc.ExtensionType

object CompleteOrderErrorMapper : Function1<PaymentResult, BookExtensionPair<PaymentResult?>> {
    override fun invoke(it: PaymentResult): BookExtensionPair<PaymentResult?> {
        return BookExtensionPair(ExtensionType.a, it)
    }
}
