/*
 * Runs the payment screen's data flow: it loads payment channels, loads each channel's products,
 * and takes store purchases through to server completion. Every step publishes its state on
 * subjects the UI observes. Construction starts a channel request and subscribes to three streams:
 * purchase lists from purchaseEvents, CompleteOrder items from completeOrderEvents, and operation
 * data for id 23. Each CompleteOrder is sent to refreshCompleteOrder, and its result or error
 * reaches payResult. Each subscription is added to disposables, which onCleared empties. State
 * values are BookExtensionPair pairs holding either a state marker and data, or an ErrorInfo and
 * null.
 */
package com.evbetor.app.ui.payment

import androidx.credentials.v_2
import androidx.lifecycle.ViewModel
import androidx.work.impl.d_2
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.payment.billing.CompleteOrder
import com.evbetor.app.ui.payment.billing.SkuWrapper
import app.payment.PaymentBridge
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import app.model.PurchaseProduct
import rx.scheduler.SchedulerProvider
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import sc.GenreLoadingState
import uf.RxSchedulers
import app.billing.PurchaseInfo
import app.model.PaymentOrder
import com.elritix.data.CreateOrderResult
import app.model.ActOperationData
import app.model.DialogRecommend
import app.model.PaymentResult
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

class PaymentViewModel(
    val defaultChannel: String?,
    val platforms: List<String>,
    val paymentClients: Map<String, PaymentBridge>,
) : ViewModel() {

    /**
     * Every subscription made here is added to this container, including ones added from inside
     * callbacks, so onCleared can dispose all of them in one step.
     */
    val disposables = CompositeDisposable()
    val repository = v_2.a0()
    /**
     * Gets a GenreLoadingState.a marker at the start of each requestPaymentChannels call, then
     * either the channels paired with ExtensionType.a or an ErrorInfo with null data.
     */
    val channelsState = AdUtils.createSubject<BookExtensionPair<*>>("create(...)")
    /**
     * Within this class it is only sent the GenreLoadingState.a marker, once for each purchase
     * list that arrives on purchaseEvents.
     */
    val orderState = AdUtils.createSubject<BookExtensionPair<CreateOrderResult>>("create(...)")
    /**
     * Input stream: each list pushed here runs the two purchase callbacks set up in init.
     */
    val purchaseEvents = AdUtils.createSubject<List<PurchaseInfo>>("create(...)")
    /**
     * Input stream: each item pushed here starts one refreshCompleteOrder server call.
     */
    val completeOrderEvents = AdUtils.createSubject<CompleteOrder>("create(...)")
    val productListState = AdUtils.createSubject<BookExtensionPair<List<SkuWrapper>>>("create(...)")
    /**
     * Because this is a BehaviorSubject, a subscriber that arrives late still gets the latest
     * operation data at once.
     */
    val requestEvents = io.reactivex.subjects.BehaviorSubject.create<ActOperationData>()
    val createOrderState = AdUtils.createSubject<BookExtensionPair<*>>("create(...)")
    var productListDisposable: AtomicReference<*>? = null
    /**
     * Keeps the latest channel subscription so that the next requestPaymentChannels call can
     * remove it from disposables.
     */
    var channelsDisposable: Disposable? = null
    var productList: ArrayList<*>? = null
    /**
     * Overwritten by each CompleteOrder as it arrives, before that order's server call starts, so
     * it holds the most recent one.
     */
    var order: CompleteOrder? = null
    /**
     * Gets the channel code only after that channel's product list was published successfully.
     */
    val channelEvents = d_2.i("create(...)")
    /**
     * Gets GenreLoadingState.a when showLoading is true, and the code-to-name pair after a
     * successful load; a failed load sends nothing here.
     */
    val loadingEvents = AdUtils.createSubject<BookExtensionPair<Pair<String, String>>>("create(...)")

    /** Stored orders holding a store purchase token, to be completed with the server. */
    val purchaseComplete = AdUtils.createSubject<List<PaymentOrder>>("create(...)")

    /** The server's answer for each completed order. */
    val payResult = AdUtils.createSubject<BookExtensionPair<PaymentResult>>("create(...)")

    init {
        val dataSource = v_2.n()
        // The first channel load passes refresh = true to getPaymentChannels.
        requestPaymentChannels(true)
        // Layers two callbacks, 23 and then 24, on purchaseEvents observed on RxSchedulers.io, and
        // keeps the resulting subscription in disposables.
        disposables.add(
            io.reactivex.internal.operators.observable.k_2(
                io.reactivex.internal.operators.observable.k_2(
                    purchaseEvents.observeOn(RxSchedulers.io),
                    PaymentCallbackWrapper(23) {
                        // Sent before any repository work, so the marker goes out for every
                        // incoming list, including an empty one.
                        orderState.onNext(BookExtensionPair(GenreLoadingState.a, null))
                    },
                    Functions.emptyConsumer<Any>(),
                    Functions.EMPTY_ACTION,
                ),
                PaymentCallbackWrapper(24) {
                    // The raw list is published as it arrived, before entries that are not
                    // PurchaseInfo are filtered out below.
                    createOrderState.onNext(BookExtensionPair(ExtensionType.a, it))
                    // Each purchase's token is kept on its order row; every order still holding a
                    // token is then handed on to be completed.
                    (it as List<*>).filterIsInstance<PurchaseInfo>()
                        .forEach { purchase -> repository.removeOrder(purchase.sku, purchase.purchaseToken) }
                    // Runs once per list after the loop, even when the list held no PurchaseInfo
                    // entries.
                    purchaseComplete.onNext(repository.listOrders())
                },
                Functions.emptyConsumer<Any>(),
                Functions.EMPTY_ACTION,
            ).e()
        )
        // Maps each CompleteOrder to a server call whose reply or error ends up on payResult;
        // onErrorReturn turns a failure into an ErrorInfo pair instead of an error signal.
        disposables.add(
            io.reactivex.internal.operators.observable.k_2(
                io.reactivex.internal.operators.observable.p_2(
                    completeOrderEvents,
                    PaymentRefreshListener { item: Any? ->
                        val completeOrder = item as CompleteOrder
                        order = completeOrder
                        // The source argument is the fixed string "app", and orderId may be null,
                        // which CompleteOrder allows.
                        repository.refreshCompleteOrder(
                            completeOrder.packageName,
                            completeOrder.sku,
                            completeOrder.purchaseToken,
                            "app",
                            completeOrder.channel,
                            completeOrder.orderId
                        ).map { result ->
                            val verified = result as com.elritix.data.CompleteOrder
                            // Status and description come from the server reply, while the token
                            // and SKU are copied from the request so the result can be matched to
                            // its purchase.
                            BookExtensionPair(
                                ExtensionType.a,
                                PaymentResult(
                                    verified.status,
                                    verified.statusDesc,
                                    DialogRecommend(null, null, null, null),
                                    completeOrder.purchaseToken,
                                    completeOrder.sku
                                )
                            )
                        }.onErrorReturn { error ->
                            BookExtensionPair<PaymentResult>(
                                ErrorInfo(AdUtils.invoke(error, "it", error), AdUtils.getErrorDesc("desc", error)),
                                null
                            )
                        }
                    },
                    0
                ),
                PaymentCallbackWrapper(11) {
                    // The cast holds because both the map branch and the onErrorReturn branch
                    // above build a BookExtensionPair of PaymentResult.
                    @Suppress("UNCHECKED_CAST")
                    payResult.onNext(it as BookExtensionPair<PaymentResult>)
                },
                Functions.emptyConsumer<Any>(),
                Functions.EMPTY_ACTION,
            ).e()
        )
        // The error callback (13) is empty, so a failure is ignored and requestEvents keeps
        // whatever value it last had.
        disposables.add(
            dataSource.requestActOperation(23).subscribe(
                PaymentCallbackWrapper(12) {
                    // Every item from requestActOperation(23) is mapped to the banner's data, as the welfare page does.
                    requestEvents.onNext(with(kotlin.reflect.v_2) { (it as com.elritix.data.network.model.ActOperationListModel).mapActOperationList })
                },
                PaymentCallbackWrapper(13) {
                },
                Functions.EMPTY_ACTION
            )
        )
    }

    override fun onCleared() {
        // clear() disposes every subscription still held but leaves the container usable; the
        // subjects themselves are not completed.
        disposables.clear()
    }

    /**
     * "googleplay" and "huawei" go through the matching PaymentBridge so store details can price
     * the products; any other code uses the server list alone, with null details. On success both
     * paths send the list to productListState, then the code to channelEvents, then the pair to
     * loadingEvents.
     */
    fun loadProducts(channelCode: String, channelName: String, showLoading: Boolean) {
        if (showLoading) {
            loadingEvents.onNext(BookExtensionPair(GenreLoadingState.a, null))
        }
        // Codes are compared exactly, so "GooglePlay" takes the server-only branch below.
        if (channelCode == "googleplay" || channelCode == "huawei") {
            Objects.toString(paymentClients)
            Objects.toString(paymentClients.get(channelCode))
            val paymentBridge = paymentClients.get(channelCode)
            // With no bridge registered for the code, nothing is subscribed and no state is sent,
            // so a loading marker already sent gets no follow-up.
            if (paymentBridge != null) {
                // The inner product load runs again on every purchaseFlow emission, and each run
                // adds its own subscription to disposables.
                disposables.add(
                    io.reactivex.internal.operators.observable.k_2(
                        paymentBridge.purchaseFlow,
                        PaymentCallbackWrapper(22) {
                            // Once the store is ready, its details price the server's products for
                            // this channel.
                            disposables.add(
                                repository.getProductList(channelCode, "app")
                                    .flatMapObservable { result ->
                                        val products = (result as List<*>).filterIsInstance<PurchaseProduct>()
                                        // Only product ids are sent to the store. Each product is
                                        // then paired with the first detail whose id matches, or
                                        // with null. For example, products p1 and p2 with details
                                        // only for p2 give SkuWrapper(p1, null) and SkuWrapper(p2,
                                        // d2).
                                        PaymentBridge.queryProducts(paymentBridge, ArrayList(products.map { it.id }))
                                            .map { details -> products.map { p -> SkuWrapper(p, details.firstOrNull { it.id == p.id }) } }
                                    }
                                    .subscribe({ items ->
                                        productListState.onNext(BookExtensionPair(ExtensionType.a, items))
                                        // Sent after productListState, so listeners reacting to
                                        // the channel can already read its products.
                                        channelEvents.onNext(channelCode)
                                        loadingEvents.onNext(BookExtensionPair(ExtensionType.a, channelCode to channelName))
                                    }, { error ->
                                        productListState.onNext(
                                            BookExtensionPair(ErrorInfo(AdUtils.invoke(error, "it", error), AdUtils.getErrorDesc("desc", error)), null)
                                        )
                                    })
                            )
                        },
                        Functions.emptyConsumer<Any>(),
                        Functions.EMPTY_ACTION,
                    ).e()
                )
            }
        } else {
            // The server list is wrapped with null store details, paired with ExtensionType.a, and
            // then published; an error becomes an ErrorInfo on productListState.
            disposables.add(
                io.reactivex.internal.operators.single.e_2(
                    io.reactivex.internal.operators.single.e_2(
                        io.reactivex.internal.operators.single.f(
                            io.reactivex.internal.operators.single.f(
                                repository.getProductList(channelCode, "app"),
                                PaymentCallbackWrapper(15) { products ->
                                    (products as List<*>).map { SkuWrapper(it as PurchaseProduct, null) }
                                },
                                2
                            ),
                            PaymentCallbackWrapper(16) {
                                BookExtensionPair(ExtensionType.a, it)
                            },
                            2
                        ),
                        PaymentCallbackWrapper(17) { result ->
                            @Suppress("UNCHECKED_CAST")
                            productListState.onNext(result as BookExtensionPair<List<SkuWrapper>>)
                            channelEvents.onNext(channelCode)
                            loadingEvents.onNext(BookExtensionPair(ExtensionType.a, channelCode to channelName))
                        },
                        1
                    ),
                    PaymentCallbackWrapper(18) {
                        // Only productListState hears about the failure; channelEvents and
                        // loadingEvents are left untouched.
                        val error = it as Throwable
                        productListState.onNext(
                            BookExtensionPair(
                                ErrorInfo(AdUtils.invoke(error, "it", error), AdUtils.getErrorDesc("desc", error)),
                                null
                            )
                        )
                    },
                    0
                ).e().also { productListDisposable = it as AtomicReference<*> }
            )
        }
    }

    /**
     * Sends the GenreLoadingState.a marker, replaces any earlier channel subscription, and loads
     * the channels for "google" on SchedulerProvider.get()'s scheduler.
     */
    fun requestPaymentChannels(refresh: Boolean) {
        channelsState.onNext(BookExtensionPair(GenreLoadingState.a, null))
        // CompositeDisposable.remove also disposes, so an earlier load that is still running can
        // no longer publish into channelsState once the new one starts.
        val channelsDisposable = this.channelsDisposable
        channelsDisposable?.let {
            // The previous subscription is removed from disposables before a new one is created and
            // stored.
            disposables.remove(channelsDisposable)
        }
        // Every emission publishes the channels paired with ExtensionType.a, so a source that
        // emits more than once updates channelsState each time.
        disposables.add(
            io.reactivex.internal.operators.flowable.r_2(
                io.reactivex.internal.operators.flowable.r_2(
                    repository.getPaymentChannels("google", refresh)
                        .observeOn(SchedulerProvider.get()),
                    PaymentCallbackWrapper(10) { channels ->
                        channelsState.onNext(BookExtensionPair(ExtensionType.a, channels))
                    },
                    Functions.emptyConsumer<Any>(),
                    Functions.EMPTY_ACTION,
                ),
                Functions.emptyConsumer<Any>(),
                PaymentCallbackWrapper(20) {
                    // After an error the stream has ended, and only another requestPaymentChannels
                    // call loads channels again.
                    val error = it as Throwable
                    channelsState.onNext(
                        BookExtensionPair(
                            ErrorInfo(AdUtils.invoke(error, "it", error), AdUtils.getErrorDesc("desc", error)),
                            null
                        )
                    )
                },
                Functions.EMPTY_ACTION,
            ).f().also { this.channelsDisposable = it }
        )
    }

    fun restoreBills() {
        // Each call subscribes once more to every client's purchaseFlow; with an empty map nothing
        // is subscribed.
        for (client in paymentClients.values) {
            disposables.add(
                io.reactivex.internal.operators.observable.k_2(
                    client.purchaseFlow,
                    PaymentCallbackWrapper(14) { purchases ->
                        // restore = the billing delegate's connect(): it queries owned purchases and reports them
                        ((client as group.deny.platform_google.payment.GooglePlayPayment).billingDelegate as group.deny.platform_google.payment.BillingController).connect()
                    },
                    Functions.emptyConsumer<Any>(),
                    Functions.EMPTY_ACTION
                ).e()
            )
        }
    }
}
