/*
 * Wraps a DiscountBillViewModel as a (List<PurchaseInfo>) -> Unit callback for purchase action
 * results.
 */
package com.evbetor.app.ui.discount

import app.billing.PurchaseInfo

class PurchaseActionErrorHandler(owner: DiscountBillViewModel) : (List<PurchaseInfo>) -> Unit {

    override fun invoke(list: List<PurchaseInfo>) {
        throw NullPointerException()
    }
}
