/*
 * Declares the payment contract as a lifecycle observer with a purchase stream and a consume call,
 * plus static helpers that go straight to the Google Play billing controller. The helpers cast the
 * bridge to GooglePlayPayment and its delegate to BillingController, so any other implementation
 * throws ClassCastException.
 */
package app.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import app.billing.SkuItem
import io.reactivex.Observable
import group.deny.platform_api.payment.SkuType
import group.deny.platform_google.payment.BillingController
import group.deny.platform_google.payment.GooglePlayPayment
import io.reactivex.internal.operators.observable.n0_2

abstract class PaymentBridge: DefaultLifecycleObserver {
    abstract val purchaseFlow: n0_2
    abstract fun consume(sku: String, orderId: String?)

    companion object {
        @JvmStatic
        fun queryProducts(bridge: PaymentBridge, skuIds: ArrayList<String>): Observable<List<SkuItem>> {
            val gp = bridge as GooglePlayPayment
            return (gp.billingDelegate as BillingController).queryProducts(skuIds, 0)
        }

        @JvmStatic
        fun launchPurchase(bridge: PaymentBridge, fragment: Fragment, skuId: String, orderId: String) {
            // Every purchase is launched as a consumable product.
            val gp = bridge as GooglePlayPayment
            (gp.billingDelegate as BillingController).launchPurchaseFlow(fragment, skuId, SkuType.CONSUMABLE, orderId)
        }
    }
}
