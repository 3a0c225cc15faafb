/*
 * Holds the payment dialog's state as RxJava subjects and drives its purchase steps through the
 * repository and a map of payment clients keyed by channel code. Building the view model requests
 * the channel list at once and wires three pipelines. In the first, a requested product and
 * channel pair starts a purchase on that channel's client. In the second, store purchases are
 * removed from the stored orders, and the orders left are published for completion. In the third,
 * each CompleteOrder is checked with the server and the answer is published as a Resource. Every
 * subscription joins one CompositeDisposable, which onCleared disposes.
 */
package com.evbetor.app.ui.payment.dialog

import androidx.credentials.v_2
import androidx.lifecycle.ViewModel
import com.evbetor.app.ui.payment.billing.CompleteOrder
import com.evbetor.app.ui.payment.billing.SkuWrapper
import app.model.PurchaseProduct
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.UserDataRepository
import app.payment.PaymentBridge
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import rx.scheduler.RxSchedulers
import sc.BookExtensionPair
import sc.GenreLoadingState
import sc.ErrorState
import sc.Resource
import sc.SuccessState
import app.billing.PurchaseInfo
import app.model.DialogRecommend
import app.model.PaymentChannel
import app.model.PaymentOrder
import app.model.PaymentResult
import com.evbetor.app.ad.AdUtils

class PaymentDialogViewModel constructor(
        val paymentClients: Map<String, PaymentBridge>,
        val userId: String?,
        val platforms: List<String>,
        val skuId: String,
        val quantity: Int,
        val price: String,
        val currencyCode: String
) : ViewModel() {

    var billingClient: CompleteOrder? = null
    var pendingSubscription: Disposable? = null
    /**
     * Kept so that a repeated channel request can drop the previous subscription first.
     */
    var channelsSubscription: Disposable? = null
    val disposables: CompositeDisposable = CompositeDisposable()
    val repository: PurchaseDataRepository = v_2.a0()
    val storage: UserDataRepository = v_2.r0()

    /**
     * Reports channel loading: LOADING, then EMPTY, SUCCESS with the channel list, or ERROR with
     * the throwable.
     */
    val loadingState: PublishSubject<BookExtensionPair<*>> = PublishSubject.create()
    /**
     * Set to LOADING each time a purchase request reaches a client.
     */
    val resultSubject: PublishSubject<BookExtensionPair<*>> = PublishSubject.create()
    /**
     * Carries pairs of product id and channel code from requestPurchase to the purchase pipeline
     * in init.
     */
    val productListSubject: BehaviorSubject<Pair<String, String>> = BehaviorSubject.create()
    val completeOrderSubject: BehaviorSubject<CompleteOrder> = BehaviorSubject.create()
    /** Store purchases to be completed; their tokens are kept on the stored orders first. */
    val purchaseSubject: PublishSubject<List<PurchaseInfo>> = PublishSubject.create()
    /** Stored orders holding a purchase token, to be completed with the server. */
    val purchaseCompleteSubject: PublishSubject<List<PaymentOrder>> = PublishSubject.create()
    /** The server's answer for each completed order. */
    val completeResultState: PublishSubject<Resource<PaymentResult>> = PublishSubject.create()
    /** The channels offered, once loaded. */
    val channelsSubject: PublishSubject<List<PaymentChannel>> = PublishSubject.create()
    /** The channel picked: platform and channel code. */
    val channelState: PublishSubject<Resource<Pair<String, String>>> = PublishSubject.create()
    /**
     * Set before the server check, so it holds the latest order even when that check fails.
     */
    var lastCompleteOrder: CompleteOrder? = null
    val purchaseResultSubject: PublishSubject<Int> = PublishSubject.create()
    val errorSubject: BehaviorSubject<BookExtensionPair<*>> = BehaviorSubject.create()
    val payListSubject: BehaviorSubject<BookExtensionPair<*>> = BehaviorSubject.create()
    val selectionSubject: BehaviorSubject<BookExtensionPair<*>> = BehaviorSubject.create()

    init {
        requestPaymentChannelsAndPayList()
        // On the io scheduler, each pair first marks resultSubject LOADING and then asks the
        // client for the pair's channel to purchase; a channel with no client gets only the
        // LOADING.
        val purchaseDisposable = productListSubject.observeOn(Schedulers.io())
                .doOnNext { resultSubject.onNext(BookExtensionPair(GenreLoadingState.LOADING, null)) }
                .doOnNext { (productId, channel) -> paymentClients[channel]?.purchase(productId) }
                .subscribe()
        disposables.add(purchaseDisposable)
        // Each purchase's stored order is removed first, and only then is the list of remaining
        // orders read and published.
        val purchasesDisposable = purchaseSubject.observeOn(Schedulers.io())
                .doOnNext { purchases -> purchases.forEach { repository.removeOrder(it.sku, it.purchaseToken) } }
                .doOnNext { purchaseCompleteSubject.onNext(repository.listOrders()) }
                .subscribe()
        disposables.add(purchasesDisposable)
        // Inside flatMap, onErrorReturn turns a failed check into an ErrorState Resource, so one
        // failure does not end the stream for later orders.
        val completeOrderDisposable = completeOrderSubject
                .doOnNext { order -> lastCompleteOrder = order }
                .flatMap { order ->
                    repository.refreshCompleteOrder(order.packageName, order.sku, order.purchaseToken, "app", order.channel, order.orderId)
                            .map { result ->
                                val verified = result as com.elritix.data.CompleteOrder
                                // A verified order becomes a SuccessState Resource carrying the
                                // server's status and description plus the order's token and sku,
                                // with an empty recommendation.
                                Resource(SuccessState, PaymentResult(verified.status, verified.statusDesc,
                                        DialogRecommend(null, null, null, null), order.purchaseToken, order.sku))
                            }
                            .onErrorReturn { error ->
                                Resource(ErrorState(AdUtils.invoke(error, "it", error), AdUtils.getErrorDesc("desc", error)), null)
                            }
                }
                .doOnNext { result -> completeResultState.onNext(result) }
                .subscribe()
        disposables.add(completeOrderDisposable)
    }

    override fun onCleared() {
        // This ends every subscription added to disposables, including those the event handler
        // adds.
        disposables.dispose()
    }

    /**
     * Pairs the server's product for skuId with the store's details from the client, using null
     * details when no queried item has that id, and posts the list to selectionSubject as SUCCESS.
     */
    fun fetchProductInfo(client: PaymentBridge, channelCode: String, channelName: String) {
        val productInfo = repository.getProductInfo(skuId, channelCode)
                .flatMapObservable { product ->
                    // The store's own details for the sku go beside the server's product.
                    PaymentBridge.queryProducts(client, arrayListOf(skuId))
                            .map { details -> listOf(SkuWrapper(product as PurchaseProduct, details.firstOrNull { it.id == skuId })) }
                }
                .map { details -> BookExtensionPair(GenreLoadingState.SUCCESS, details) }
                .doOnNext { result -> selectionSubject.onNext(result) }
                .subscribe()
        disposables.add(productInfo)
    }

    /** retainId is the retention offer the order comes from, if any. */
    fun createOrder(productId: String, channel: String, paymentType: String, countryCode: String, retainId: Int? = null) {
        // The quantity is fixed at 1, and an error is turned into an ERROR pair, so payListSubject
        // gets either outcome instead of ending.
        val disposable = repository.createOrder(productId, channel, 1, userId, paymentType, countryCode, retainId)
                .map { order -> BookExtensionPair(GenreLoadingState.SUCCESS, order) }
                .onErrorReturn { error -> BookExtensionPair(GenreLoadingState.ERROR, error) }
                .doOnSuccess { result -> payListSubject.onNext(result) }
                .subscribe()
        disposables.add(disposable)
    }

    fun fetchProductInfoByChannel(channelCode: String, channelName: String) {
        // A failed request goes to errorSubject; a successful one goes through the handler below.
        val productInfo = repository.getProductInfo(skuId, channelCode)
                // The server answers the one product asked for.
                .map { product -> listOf(SkuWrapper(product as PurchaseProduct, null)) }
                .map { products -> BookExtensionPair(GenreLoadingState.SUCCESS, products) }
                .doOnError { error ->
                    errorSubject.onNext(BookExtensionPair(GenreLoadingState.ERROR, error))
                }
                .doOnSuccess { result ->
                    // A store channel's client hands the product over with the store's details (fetchProductInfo).
                    paymentClients[channelCode]?.let { fetchProductInfo(it, channelCode, channelName) } ?: selectionSubject.onNext(result)
                }
                .subscribe()
        disposables.add(productInfo)
    }

    fun requestPurchase(skuId: String, channel: String) {
        // The pair is pushed on the caller's thread, and the init pipeline moves the purchase
        // itself to the io scheduler.
        Completable.fromAction { productListSubject.onNext(skuId to channel) }.observeOn(Schedulers.io()).subscribe()
    }

    /**
     * Safe to call again: removing the old subscription from the CompositeDisposable also disposes
     * it, so an earlier answer cannot arrive after the new one.
     */
    fun requestPaymentChannelsAndPayList() {
        loadingState.onNext(BookExtensionPair(GenreLoadingState.LOADING, null))
        channelsSubscription?.apply {
            disposables.remove(this)
        }
        // 1: Google Play only, 2: Huawei only, 0: every channel
        channelsSubscription = repository.getPaymentChannelsPayList(if (platforms.size == 1) {
            when {
                platforms.contains("googleplay") -> 1
                platforms.contains("huawei") -> 2
                else -> 0
            }
        } else {
            0
        }).map { (it as app.model.PaymentChannelsPayList).channels }.observeOn(RxSchedulers.getScheduler()).doOnSuccess { channels ->
            if ((channels as List<*>).isEmpty()) {
                loadingState.onNext(BookExtensionPair(GenreLoadingState.EMPTY, null))
            } else {
                loadingState.onNext(BookExtensionPair(GenreLoadingState.SUCCESS, channels))
            }
            channelsSubject.onNext(channels.filterIsInstance<PaymentChannel>())
        }.doOnError { error ->
            loadingState.onNext(BookExtensionPair(GenreLoadingState.ERROR, error))
        }.subscribe()
        // The assignment just above set channelsSubscription, so the non-null assertion holds.
        disposables.add(channelsSubscription!!)
    }

    fun restoreBills() {
        // On each emission of its purchase flow, every registered client has its billing
        // controller connected.
        for ((_, value) in paymentClients) {
            val subscribe = value.purchaseFlow
                    .doOnNext { ((value as group.deny.platform_google.payment.GooglePlayPayment).billingDelegate as group.deny.platform_google.payment.BillingController).connect() }
                    .subscribe()
            disposables.add(subscribe)
        }
    }
}
