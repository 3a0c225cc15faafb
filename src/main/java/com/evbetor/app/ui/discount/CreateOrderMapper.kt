/*
 * Converts a PaymentOrder into a BookExtensionPair tagged with ExtensionType, carrying the order
 * unchanged as its payload.
 */
package com.evbetor.app.ui.discount

import app.model.PaymentOrder
import result.BookExtensionPair
import sc.ExtensionType

object CreateOrderMapper : (PaymentOrder) -> BookExtensionPair {
    override fun invoke(order: PaymentOrder): BookExtensionPair =
        BookExtensionPair(ExtensionType, order)
}
