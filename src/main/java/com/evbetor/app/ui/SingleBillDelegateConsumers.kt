package com.evbetor.app.ui

import androidx.credentials.v_2
import com.core.domain.model.OrderInfo
import com.evbetor.app.resource.Resource
import com.evbetor.app.ui.payment.billing.CompleteOrder
import com.evbetor.app.util.AppUtils
import io.reactivex.functions.Consumer

// The stream steps of SingleBillDelegateFragment.

/** The signed-in user's id (0 for a guest), as the fragment's analytics events carry it. */
internal fun AppUtils.getUserId(): Int = v_2.H()

/** A chosen pay channel sets up its client and starts the purchase of the fragment's sku. */
class PayChannelConsumer(private val fragment: SingleBillDelegateFragment) : Consumer<String> {
    override fun accept(channel: String) {
        SingleBillDelegateFragment.initPaymentClient(fragment, channel)
    }
}

/** Each order-creation result starts the store purchase (or shows the failure). */
class OrderResultConsumer(private val fragment: SingleBillDelegateFragment) : Consumer<Resource<OrderInfo>> {
    override fun accept(resource: Resource<OrderInfo>) {
        SingleBillDelegateFragment.handlePurchaseStart(fragment, resource)
    }
}

/** Each completed bill is consumed and counted down (or its failure shown). */
class BillResultConsumer(private val fragment: SingleBillDelegateFragment) : Consumer<Resource<*>> {
    override fun accept(resource: Resource<*>) {
        SingleBillDelegateFragment.handlePurchaseComplete(fragment, resource)
    }
}

/** Paid orders are sent to the server to complete; one bill result is awaited for each. */
class PurchaseCompleteConsumer(private val fragment: SingleBillDelegateFragment) : Consumer<List<OrderInfo>> {
    override fun accept(orders: List<OrderInfo>) {
        for (order in orders) {
            fragment.pendingPurchaseCount.incrementAndGet()
            fragment.paymentViewModel?.completeOrders?.onNext(
                CompleteOrder(fragment.requireContext().packageName, order.sku, order.purchaseToken, order.orderId, order.method)
            )
        }
    }
}
