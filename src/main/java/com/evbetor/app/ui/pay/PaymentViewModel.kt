/*
 * Loads the purchasable products for a payment screen and publishes results and purchase events
 * through Rx subjects. loadProducts first pushes a Loading resource onto skuResults. It then
 * fetches the product list for appId from the repository and asks paymentClient for those ids. The
 * response goes through ProductsMapper built with the repository list, and the result is pushed as
 * a Success or Error resource. The init block wires connection events, purchaseInfos (observed on
 * the io scheduler) and completeOrders (flatMapped) into consumers built with this view model.
 * Tracked subscriptions sit in one CompositeDisposable disposed in onCleared, and Factory builds
 * instances from a given PaymentClient.
 */
package com.evbetor.app.ui.pay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import group.deny.platform_api.payment.PaymentClient
import group.deny.platform_api.payment.model.PurchaseInfo
import app.model.PurchaseProduct
import com.evbetor.app.resource.Resource
import com.evbetor.app.resource.ResourceStatus
import com.evbetor.app.ui.payment.billing.CompleteOrder
import common.app.base.ui.pay.CompleteOrderConsumer
import common.app.base.ui.pay.CompleteOrderFlatMapper
import common.app.base.ui.pay.OrderCompleteConsumer
import common.app.base.ui.pay.ProductsMapper
import common.app.base.ui.pay.PurchaseInfosConsumer
import common.app.base.ui.pay.PurchaseStateConsumer
import com.evbetor.app.ui.payment.billing.SkuWrapper as SkuItem
import androidx.credentials.v_2
import com.core.domain.model.BillResult
import com.core.domain.model.OrderInfo
import common.data.domain.repository.PaymentRepository
import errors.ErrorMapper
import i.m.a.c.e.m.v.AppHelpers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * 支付页面
 */
class PaymentViewModel(val paymentClient: PaymentClient) :
    ViewModel() {
    /**
     * Collects the subscriptions from init and loadProducts so onCleared can dispose them
     * together; anything added after disposal is disposed at once.
     */
    val disposables = CompositeDisposable()

    val repository: PaymentRepository = PaymentRepository(v_2.a0())
    /**
     * Read once at construction and passed to getPurchaseProducts on every loadProducts call.
     */
    var appId = paymentClient.getDelegateName()


    /**
     * 请求商品结果
     */
    val skuResults = BehaviorSubject.create<Resource<List<SkuItem>>>()

    /**
     * 创建订单结果
     */
    val orderResults = BehaviorSubject.create<Resource<OrderInfo>>()

    /**
     * PublishSubject replays nothing, unlike the BehaviorSubjects that give late observers the
     * latest resource; lists pushed after construction reach the init pipeline because it
     * subscribes immediately.
     */
    val purchaseInfos = PublishSubject.create<List<PurchaseInfo>>()

    val completeOrders = PublishSubject.create<CompleteOrder>()

    /**
     * 查询订单结果
     */
    val billResults = BehaviorSubject.create<Resource<BillResult>>()

    val purchaseComplete = PublishSubject.create<List<OrderInfo>>()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the subjects must
     * be declared above this block to be non-null here.
     */
    init {
        // Each connection event is handed to a PurchaseStateConsumer built with this view model.
        paymentClient.observerConnection()
            .doOnNext(
                PurchaseStateConsumer(this)
            )
            .subscribe()

        // observeOn moves both consumers off the emitting thread onto io; for each list
        // PurchaseInfosConsumer runs before OrderCompleteConsumer.
        disposables.add(
            purchaseInfos
                .observeOn(Schedulers.io()) // post到IO线程
                .doOnNext(PurchaseInfosConsumer(this))
                .doOnNext(OrderCompleteConsumer(this))
                .subscribe()
        )

        // No scheduler is set, so CompleteOrderFlatMapper runs on the thread calling onNext;
        // flatMap lets inner streams of several orders overlap and interleave their items.
        disposables.add(
            completeOrders.flatMap(CompleteOrderFlatMapper(this))
                .doOnNext(
                    CompleteOrderConsumer(this)
                )
                .subscribe()
        )

    }

    /**
     * 请求商品
     */
    fun loadProducts() {
        // 触发商品loading事件（通知UI展示商品loading动画）
        skuResults.onNext(
            Resource(
                ResourceStatus.Loading
            )
        )
        // Order matters: a failure in getPurchaseProducts skips getProducts entirely, and
        // onErrorReturn turns any upstream error into one final Error(code, desc) item before the
        // stream completes.
        purchaseDisposable = repository
            .getPurchaseProducts(appId)
            .flatMapObservable { products: List<PurchaseProduct> ->
                paymentClient.getProducts(
                    products.map {
                        // Only ids go to the client; the full repository list is handed to
                        // ProductsMapper separately.
                        it.id
                    }
                ).map(
                    ProductsMapper(
                        products
                    )
                )
            }
            .map(
                ProductsToResource
            )
            .onErrorReturn(
                ErrorToResource
            )
            .doOnNext {
                skuResults.onNext(it) // 将商品展示结果post给UI展示
            }
            .subscribe()
        // Each call overwrites purchaseDisposable, but earlier subscriptions stay in disposables
        // until onCleared.
        purchaseDisposable?.let {
            disposables.add(it)
        }

    }

    /**
     * Its null initializer runs after init, which does not read it.
     */
    var purchaseDisposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        // Stops every tracked pipeline; the subjects themselves are not completed.
        disposables.dispose()
    }
/**
 * ErrorMapper.map is called twice on the same throwable, once for code and once for desc.
 */
object ErrorToResource : Function<Throwable, Resource<List<SkuItem>>> {
    override fun apply(t: Throwable): Resource<List<SkuItem>> {
        return Resource(ResourceStatus.Error(ErrorMapper.map(t).code, ErrorMapper.map(t).desc))
    }
}

/**
 * Wraps any list, including an empty one, as Success without inspecting it.
 */
object ProductsToResource : Function<List<SkuItem>, Resource<List<SkuItem>>> {
    override fun apply(products: List<SkuItem>): Resource<List<SkuItem>> {
        return Resource(ResourceStatus.Success, products)
    }
}
class Factory(
    private val paymentClient: PaymentClient
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts PaymentViewModel or any supertype such as ViewModel, so the
        // unchecked cast holds for those; any other class reaches the throw below.
        if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
            return PaymentViewModel(
                paymentClient
            ) as T
        }
        throw IllegalArgumentException("No such ViewModel.")
    }
}
}
