/*
 * Recovers unfinished in-app purchases. Each resultSubject emission, on the io scheduler, queries
 * every billing client's purchases and sends the first client's list to repo.repairOrder. Each
 * CompleteOrder on completeOrders runs through three helper objects that receive this view model,
 * and the last of them takes the resulting PaymentResult. restoreBills subscribes to every
 * client's ready(), and all subscriptions share one CompositeDisposable that is cleared in
 * onCleared.
 */
package com.evbetor.app.ui

import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient
import app.model.PaymentResult
import app.payment.PaymentBridge
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.repairOrder
import com.evbetor.app.ui.payment.billing.CompleteOrder
import group.deny.platform_google.payment.GooglePlayPayment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import schedulers.RxSchedulers
import java.util.LinkedHashMap

class RestoreBillViewModel(
    val repo: PurchaseDataRepository,
    val paymentClients: LinkedHashMap<String, PaymentBridge>,
) : ViewModel() {
    val disposables = CompositeDisposable()
    /**
     * Only the emission itself counts; the Boolean value is never read.
     */
    val resultSubject: PublishSubject<Boolean> =
        PublishSubject.create()

    /** Restored purchases to complete with the server and then consume. */
    val completeOrders: PublishSubject<CompleteOrder> = PublishSubject.create()

    /**
     * Builds one list per client in the map's insertion order. A client that is not ready gives an
     * empty list, so positions still line up: two clients where only the first is ready, with
     * three purchases, give [[3 bodies], []].
     */
    private fun createBodyQuery(): MutableList<List<BillQueryBody>> {
        val billingPurchasesList = paymentClients.map {
            // Every PaymentBridge here must be a GooglePlayPayment, or this cast throws.
            val billingClient = (it.value as GooglePlayPayment).billingClient
            var queryBodyList = listOf<BillQueryBody>()
            if (billingClient.isReady) {
                queryBodyList = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
                    .purchasesList.asSequence()
                    .map { purchase ->
                        BillQueryBody(
                            purchase.purchaseToken,
                            it.key,
                            purchase.signature,
                            purchase.signature,
                            purchase.originalJson,
                            purchase.orderId,
                            purchase.packageName,
                        )
                    }.toList()
            }
            return@map queryBodyList
        }
        return billingPurchasesList.toMutableList()
    }

    init {
        disposables.add(
            resultSubject
                .observeOn(RxSchedulers.io)
                .map { createBodyQuery() }
                .flatMap { repo.repairOrder(it[0]) }
                .doOnNext { }
                .subscribe()
        )
        disposables.add(
            completeOrders
                .observeOn(RxSchedulers.io)
                .map(RestoreBillViewModelCompleteOrderActionDisposable1(this))
                .flatMapSingle(RestoreBillViewModelCompleteOrderActionDisposable2(this))
                .subscribe({ RestoreBillViewModelCompleteOrderActionDisposable3(this).invoke(it as PaymentResult) }, {})
        )
    }

    /** Once a client is ready it connects again, which hands its unfinished purchases back. */
    fun restoreBills() {
        for (client in paymentClients.values) {
            disposables.add((client as GooglePlayPayment).ready().subscribe(RestoreBillViewModelRestoreBillsSubscribe1(client)))
        }
    }

    override fun onCleared() {
        // Unlike dispose, clear leaves the container usable, but it cancels every subscription
        // added so far.
        disposables.clear()
    }
}
