/*
 * Exposes a DiscountBillViewModel-owned handler as a callback that goes through a PurchaseInfo
 * list in order.
 */
package com.evbetor.app.ui.discount

import app.billing.PurchaseInfo

class PurchaseActionConsumer(owner: DiscountBillViewModel) : (List<PurchaseInfo>) -> Unit {

    override fun invoke(purchases: List<PurchaseInfo>) {
        for (purchase in purchases) {
            throw NullPointerException()
        }
    }
}
