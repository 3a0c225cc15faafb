package common.app.base.ui.pay

import com.core.domain.model.BillResult
import com.core.domain.model.OrderInfo
import com.evbetor.app.resource.Resource
import com.evbetor.app.resource.ResourceStatus
import com.evbetor.app.ui.pay.PaymentViewModel
import com.evbetor.app.ui.payment.billing.CompleteOrder
import com.evbetor.app.ui.payment.billing.SkuWrapper
import app.billing.SkuItem
import app.model.PurchaseProduct
import common.domain.data.model.RechargeInfo
import errors.ErrorMapper
import group.deny.platform_api.payment.model.PaymentProduct
import group.deny.platform_api.payment.model.PurchaseInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// The steps of the top-up page's view model (com.evbetor.app.ui.pay.PaymentViewModel): products
// priced by the store, purchases kept on their orders, orders completed with the server.

/** The store is connected: the products are loaded. */
class PurchaseStateConsumer(private val model: PaymentViewModel) : Consumer<Boolean> {
    override fun accept(connected: Boolean) {
        if (connected) {
            model.loadProducts()
        }
    }
}

/** Pairs each server product with the store's details for it (none when the store lacks it). */
class ProductsMapper(private val products: List<PurchaseProduct>) : Function<List<PaymentProduct>, List<SkuWrapper>> {
    override fun apply(details: List<PaymentProduct>): List<SkuWrapper> = products.map { product ->
        SkuWrapper(product, details.firstOrNull { it.productId == product.id }?.let { SkuItem(it.productId, product.currencyCode, it.price, 0L) })
    }
}

/** Each paid purchase's token is kept on its stored order. */
class PurchaseInfosConsumer(private val model: PaymentViewModel) : Consumer<List<PurchaseInfo>> {
    override fun accept(infos: List<PurchaseInfo>) {
        infos.forEach { model.repository.purchases.removeOrder(it.sku, it.purchaseToken) }
    }
}

/** Every stored order holding a token is announced, for the page to complete with the server. */
class OrderCompleteConsumer(private val model: PaymentViewModel) : Consumer<List<PurchaseInfo>> {
    override fun accept(infos: List<PurchaseInfo>) {
        val orders = model.repository.purchases.listOrders()
        model.purchaseComplete.onNext(orders.map { OrderInfo(it.id, it.skuId, it.skuId, it.channel, it.purchaseToken) })
    }
}

/** Completes one order with the server; the answer (or the failure) comes back as a result. */
class CompleteOrderFlatMapper(private val model: PaymentViewModel) : Function<CompleteOrder, ObservableSource<Resource<BillResult>>> {
    override fun apply(order: CompleteOrder): ObservableSource<Resource<BillResult>> =
        model.repository.purchases.refreshCompleteOrder(order.packageName, order.sku, order.purchaseToken, "app", order.channel, order.orderId)
            .map { result ->
                val completed = result as com.elritix.data.CompleteOrder
                Resource(ResourceStatus.Success, BillResult(completed.status, completed.statusDesc, completed.id, order.sku, order.purchaseToken, RechargeInfo()))
            }
            .onErrorReturn { t ->
                val error = ErrorMapper.map(t)
                Resource<BillResult>(ResourceStatus.Error(error.code, error.desc))
            }
}

/** Passes each completed order's result to the page. */
class CompleteOrderConsumer(private val model: PaymentViewModel) : Consumer<Resource<BillResult>> {
    override fun accept(resource: Resource<BillResult>) {
        model.billResults.onNext(resource)
    }
}
