/*
 * Holds the billing client, the payment repository and the subjects through which billing events
 * reach the screen. On creation it wires three chains. The first verifies the purchases the store
 * still holds once the client reports a connection, and the second forwards every purchasesUpdated
 * event to purchaseUpdateSubject. The third verifies each Purchase pushed into purchaseSubject,
 * then announces it on restoredPurchaseSubject. All subscriptions share one CompositeDisposable
 * that onCleared disposes.
 */
package com.evbetor.app.ui.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import billing.google.client.BillingManager
import billing.google.client.model.PurchaseUpdatedResponse
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.core.data.PaymentDataRepository
import com.core.domain.model.PaymentResult
import com.core.domain.repository.PaymentRepository
import com.evbetor.app.domain.ComponentResource
import androidx.credentials.v_2 as RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class BillingViewModel(application: Application) : AndroidViewModel(application) {
    val compositeDisposable = CompositeDisposable()
    val billingClient = BillingManager(application)
    val repository: PaymentRepository = PaymentDataRepository(RepositoryProvider.store)
    /**
     * A BehaviorSubject keeps the latest SKU result, so a late subscriber still receives it; the
     * PublishSubjects deliver only later events.
     */
    val skuDetailsSubject =
        BehaviorSubject.create<ComponentResource<SkuDetails>>()
    val paymentResultSubject = PublishSubject.create<ComponentResource<PaymentResult>>()
    val purchaseUpdateSubject = PublishSubject.create<PurchaseUpdatedResponse>()
    val purchaseSubject = PublishSubject.create<Purchase>()
    val restoredPurchaseSubject = PublishSubject.create<Purchase>()

    init {
        // Once connected, check the purchases the store still holds
        compositeDisposable.add(
            billingClient.connect()
                .filter { it }
                .flatMap { billingClient.queryPurchases().toObservable() }
                .flatMapIterable { it }
                .flatMap { repository.verifyPurchase(it.originalJson, it.signature) }
                .subscribe()
        )
        compositeDisposable.add(
            billingClient.purchasesUpdated
                .doOnNext { purchaseUpdateSubject.onNext(it) }
                .subscribe()
        )
        compositeDisposable.add(
            purchaseSubject
                .flatMap { purchase ->
                    repository.verifyPurchase(purchase.originalJson, purchase.signature)
                        .doOnNext { restoredPurchaseSubject.onNext(purchase) }
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        // This also ends any work the activity added to this compositeDisposable.
        compositeDisposable.dispose()
    }
}
