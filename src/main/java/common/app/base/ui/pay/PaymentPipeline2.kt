package common.app.base.ui.pay

import com.core.domain.model.BillResult
import com.core.domain.model.OrderInfo
import com.evbetor.app.resource.Resource
import com.evbetor.app.resource.ResourceStatus
import com.evbetor.app.ui.pay.PaymentViewModel2
import com.evbetor.app.ui.payment.billing.CompleteOrder
import common.domain.data.model.RechargeInfo
import errors.ErrorMapper
import group.deny.platform_api.payment.model.PurchaseInfo
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// The same steps for the single-product purchase's view model (PaymentViewModel2).

/** Store connection changes need nothing here: purchases reach the view model through postPurchaseInfos. */
class PurchaseFlowConsumer(private val model: PaymentViewModel2) : Consumer<Boolean> {
    override fun accept(connected: Boolean) {
    }
}

/** Each paid purchase's token is kept on its stored order. */
class PostPurchaseInfosConsumer(private val model: PaymentViewModel2) : Consumer<List<PurchaseInfo>> {
    override fun accept(infos: List<PurchaseInfo>) {
        infos.forEach { model.repository.purchases.removeOrder(it.sku, it.purchaseToken) }
    }
}

/** Every stored order holding a token is announced, for the page to complete with the server. */
class BillOrderConsumer(private val model: PaymentViewModel2) : Consumer<List<PurchaseInfo>> {
    override fun accept(infos: List<PurchaseInfo>) {
        val orders = model.repository.purchases.listOrders()
        model.purchaseComplete.onNext(orders.map { OrderInfo(it.id, it.skuId, it.skuId, it.channel, it.purchaseToken) })
    }
}

/** Completes one order with the server; the answer (or the failure) comes back as a result. */
class PurchaseCompleteMapper(private val model: PaymentViewModel2) : Function<CompleteOrder, ObservableSource<Resource<BillResult>>> {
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

/** Passes each completed order's result on to billResult(). */
class CompleteOrderSubscriber(private val model: PaymentViewModel2) : Consumer<Resource<BillResult>> {
    override fun accept(resource: Resource<BillResult>) {
        model.billResults.onNext(resource)
    }
}
