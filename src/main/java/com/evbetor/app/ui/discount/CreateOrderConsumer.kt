/*
 * Wraps a DiscountBillViewModel as a (BookExtensionPair) -> Unit callback for order results.
 */
package com.evbetor.app.ui.discount

import result.BookExtensionPair

class CreateOrderConsumer(owner: DiscountBillViewModel) : (BookExtensionPair) -> Unit {

    override fun invoke(order: BookExtensionPair) {
        throw NullPointerException()
    }
}
