/*
 * Wraps a DiscountBillViewModel as a (BookExtensionPair) -> Unit callback for SKU results.
 */
package com.evbetor.app.ui.discount

import result.BookExtensionPair

class SkuResultConsumer(owner: DiscountBillViewModel) : (BookExtensionPair) -> Unit {

    override fun invoke(data: BookExtensionPair) {
        throw NullPointerException()
    }
}
