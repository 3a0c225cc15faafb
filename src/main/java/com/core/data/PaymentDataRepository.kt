package com.core.data

import app.model.DialogRecommend
import com.android.billingclient.api.Purchase
import com.core.domain.model.PaymentResult
import com.core.domain.repository.PaymentRepository
import com.elritix.data.AppStore
import com.elritix.data.CompleteOrder
import com.elritix.data.PurchaseDataRepository
import io.reactivex.Observable

/** Verifies Play purchases through the purchase repository (v1/charge.google). */
class PaymentDataRepository(val store: AppStore) : PaymentRepository {

    /** The purchase carries no server order id: the server finds the order by its token. */
    override fun verifyPurchase(originalJson: String, signature: String): Observable<PaymentResult> {
        val purchase = Purchase(originalJson, signature)
        return PurchaseDataRepository(store)
            .refreshCompleteOrder(purchase.packageName, purchase.sku, purchase.purchaseToken, "app", "googleplay", null)
            .map {
                val order = it as CompleteOrder
                PaymentResult(order.status, order.statusDesc, DialogRecommend(null, null, null, null), purchase.purchaseToken, purchase.sku)
            }
    }
}
