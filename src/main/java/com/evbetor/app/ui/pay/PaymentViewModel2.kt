/*
 * Creates orders, queries products and routes post-purchase events for the payment screen.
 * createOrder sends productId, channel and quantity to the repository and pushes exactly one
 * Success or Error resource onto orderResults. orderResult(), billResult() and purchaseComplete()
 * expose the subjects as read-only observables via hide(). postPurchaseInfos and onOrderComplete
 * feed the two pipelines built in init; only the first switches to the io scheduler.
 * consumePurchase runs its repository call on io, and tracked subscriptions are disposed in
 * onCleared.
 */
package com.evbetor.app.ui.pay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import group.deny.platform_api.payment.PaymentClient
import group.deny.platform_api.payment.model.PurchaseInfo
import com.evbetor.app.resource.Resource
import com.evbetor.app.resource.ResourceStatus
import common.app.base.ui.pay.BillOrderConsumer
import com.evbetor.app.ui.payment.billing.CompleteOrder
import common.app.base.ui.pay.CompleteOrderSubscriber
import common.app.base.ui.pay.PostPurchaseInfosConsumer
import common.app.base.ui.pay.PurchaseCompleteMapper
import common.app.base.ui.pay.PurchaseFlowConsumer
import androidx.credentials.v_2
import com.core.domain.model.BillResult
import com.core.domain.model.OrderInfo
import common.data.domain.repository.PaymentRepository
import errors.ErrorMapper
import i.m.a.c.e.m.v.AppHelpers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * 支付页面的订单与购买处理
 */
class PaymentViewModel2(val paymentClient: PaymentClient) : ViewModel() {
    /**
     * Holds the init pipelines and the createOrder and queryPurchase subscriptions until
     * onCleared.
     */
    val disposables = CompositeDisposable()

    val repository: PaymentRepository = PaymentRepository(v_2.a0())
    /**
     * Also the default channel of createOrder; Kotlin evaluates default arguments per call, so
     * reassigning appId changes later orders.
     */
    var appId = paymentClient.getDelegateName()

    /**
     * 订单创建结果
     */
    val orderResults = BehaviorSubject.create<Resource<OrderInfo>>()
    // 交易
    val purchaseInfos = PublishSubject.create<List<PurchaseInfo>>()
    // 完成
    val completeOrders = PublishSubject.create<CompleteOrder>()
    /**
     * 查询订单结果
     */
    val billResults = BehaviorSubject.create<Resource<BillResult>>()

    /**
     * 支付完成
     */
    val purchaseComplete = PublishSubject.create<List<OrderInfo>>()

    /**
     * The subjects are declared above because initializers run in order and this block subscribes
     * to them.
     */
    init {

        // Each connection event is handed to a PurchaseFlowConsumer built with this view model.
        paymentClient.observerConnection()
            .doOnNext(
                PurchaseFlowConsumer(this)
            )
            .subscribe()


        // 交易
        disposables.add(
            purchaseInfos
                .observeOn(Schedulers.io()) // post到IO线程
                .doOnNext(PostPurchaseInfosConsumer(this))
                .doOnNext(BillOrderConsumer(this))
                .subscribe()
        )

        // 完成
        disposables.add(
            completeOrders.flatMap(PurchaseCompleteMapper(this))
                .doOnNext(
                    CompleteOrderSubscriber(this)
                )
                .subscribe()
        )

    }

    /**
     * Holds only the latest queryPurchase subscription.
     */
    var purchaseDisposable: Disposable? = null


    /**
     * 请求订单
     */
    fun createOrder(productId: String, quantity: Int = 1, channel: String = appId) {
        // Returns without a request only when productId is empty; a blank id such as " " still
        // goes to the repository.
        if (productId == "" && productId.isEmpty()) {
            return
        }
        // onErrorReturn turns a failure into a normal item, so doOnSuccess runs once per call on
        // both paths.
        val disposable = repository
            .createOrder(productId, channel, quantity)
            .map(
                ProductToResource
            )
            .onErrorReturn(
                ErrorToResource
            )
            .doOnSuccess {
                // orderResults is a BehaviorSubject, so an observer subscribing to orderResult()
                // later still receives this last result.
                orderResults.onNext(it)
            }
            .subscribe()
        // Every call adds a new subscription; they are all kept until onCleared.
        disposables.add(disposable)
    }

    /**
     * 支付结果通知事件
     */
    fun billResult(): Observable<Resource<BillResult>> = billResults.hide()


    /**
     * 订单创建结果
     */
    fun orderResult(): Observable<Resource<OrderInfo>> = orderResults.hide()

    /**
     * 查询单个商品
     */
    fun queryPurchase(sku: String) {
        // The sku passes through AppHelpers.Z0 before the query; errors become an ErrorToResource2
        // item, so none reaches subscribe().
        purchaseDisposable = paymentClient.getProducts(AppHelpers.Z0(sku))
            .map(
                ProductsToResource
            )
            .onErrorReturn(
                ErrorToResource2
            )
            .subscribe()

        // Earlier subscriptions stay in disposables even though purchaseDisposable is overwritten.
        purchaseDisposable?.let {
            disposables.add(it)
        }

    }


    /**
     * 支付完成结果
     */
    fun purchaseComplete(): Observable<List<OrderInfo>> = purchaseComplete.hide()

    fun consumePurchase(skuId: String) {
        // The repository call runs on an io thread, so consumePurchase returns before it finishes.
        Completable.fromAction {
            repository.consumePurchase(skuId)
        }.subscribeOn(Schedulers.io()).subscribe()

    }

    /**
     * 提交支付完成后的购买信息
     */
    fun postPurchaseInfos(infos: List<PurchaseInfo>) {
        // The init pipeline is already subscribed, so every list runs on io, first through
        // PostPurchaseInfosConsumer, then BillOrderConsumer.
        purchaseInfos.onNext(infos)
    }

    fun onOrderComplete(o: CompleteOrder) {
        // That pipeline sets no scheduler, so PurchaseCompleteMapper starts on the caller's
        // thread.
        completeOrders.onNext(o)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops both init pipelines and any pending order or product requests; the
        // subjects are left open.
        disposables.dispose()
    }

    /**
     * 订单创建失败结果
     */
    object ErrorToResource : Function<Throwable, Resource<OrderInfo>> {
        override fun apply(t: Throwable): Resource<OrderInfo> {
            // Same error mapping as the product-list version, typed for OrderInfo so it fits the
            // createOrder Single.
            return Resource(ResourceStatus.Error(ErrorMapper.map(t).code, ErrorMapper.map(t).desc))
        }
    }

    object ProductToResource : Function<OrderInfo, Resource<OrderInfo>> {
        override fun apply(product: OrderInfo): Resource<OrderInfo> {
            // Wraps the created order as Success unchanged.
            return Resource(ResourceStatus.Success, product)
        }
    }

    /**
     * 查询商品失败结果
     */
    object ErrorToResource2 : Function<Throwable, Resource<List<*>>> {
        /**
         * Typed with List<*> to match ProductsToResource's output in queryPurchase.
         */
        override fun apply(t: Throwable): Resource<List<*>> {
            return Resource(ResourceStatus.Error(ErrorMapper.map(t).code, ErrorMapper.map(t).desc))
        }
    }

    object ProductsToResource : Function<List<*>, Resource<List<*>>> {
        override fun apply(products: List<*>): Resource<List<*>> {
            // Wraps any list, including an empty one, as Success.
            return Resource(ResourceStatus.Success, products)
        }
    }

    class Factory(
        private val paymentClient: PaymentClient
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts PaymentViewModel2 or any supertype; other classes fall through to the throw.
            if (modelClass.isAssignableFrom(PaymentViewModel2::class.java)) {
                return PaymentViewModel2(
                    paymentClient
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
