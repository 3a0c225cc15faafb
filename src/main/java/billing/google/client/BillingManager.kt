/*
 * Wraps a Play Billing client as RxJava streams for in-app products. The client is built with this
 * object as its purchases listener, so each purchase flow's end reaches onPurchasesUpdated and is
 * pushed into the subject that purchasesUpdated exposes. connect reports readiness, the query
 * methods ask the client for held purchases and product details, and launchBillingFlow only opens
 * the purchase screen. The subject keeps no past values, so a caller must subscribe to
 * purchasesUpdated before launching a flow or its result is lost.
 */
package billing.google.client

import android.app.Activity
import android.content.Context
import billing.google.client.model.PurchaseUpdatedResponse
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/** Play Billing as streams: connecting, in-app products and purchases, and how each purchase flow ends. */
class BillingManager(context: Context) : PurchasesUpdatedListener {

    /**
     * Emits only to subscribers present at the time and replays nothing.
     */
    private val updates = PublishSubject.create<PurchaseUpdatedResponse>()

    /** Every purchase flow's end. */
    val purchasesUpdated: Observable<PurchaseUpdatedResponse> = updates.hide()

    /**
     * setListener(this) routes every purchase flow's result to onPurchasesUpdated below.
     */
    private val client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

    val isReady: Boolean get() = client.isReady

    /** Connects; emits whether Play is ready, again on each disconnect. */
    fun connect(): Observable<Boolean> = Observable.create { emitter ->
        client.startConnection(object : BillingClientStateListener {
            // Each subscription calls startConnection again with a new listener; the stream never
            // completes, and disposing it does not end the connection.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any code other than OK emits false.
                emitter.onNext(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }

            override fun onBillingServiceDisconnected() {
                emitter.onNext(false)
            }
        })
    }

    /** The in-app purchases Play still holds. */
    fun queryPurchases(): Single<List<Purchase>> =
        Single.fromCallable { client.queryPurchases(BillingClient.SkuType.INAPP).purchasesList.orEmpty() }

    /** Play's details of the in-app products. */
    fun querySkuDetails(skus: List<String>): Observable<List<SkuDetails>> = Observable.create { emitter ->
        val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.INAPP).build()
        // Cold: each subscription starts its own query, and the answer arrives through this
        // callback.
        client.querySkuDetailsAsync(params) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // A null list from Play becomes one empty list, then completion.
                emitter.onNext(list.orEmpty())
                emitter.onComplete()
            } else {
                // The numeric response code is the only detail the error keeps.
                emitter.onError(IllegalStateException("Play answered ${result.responseCode}"))
            }
        }
    }

    /** Opens Play's purchase screen for the product; the outcome comes through [purchasesUpdated]. */
    fun launchBillingFlow(skuDetails: SkuDetails, activity: Activity): Completable = Completable.fromAction {
        // Completes once the screen is requested; whether the user bought arrives later through
        // purchasesUpdated.
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        updates.onNext(
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Only OK with a non-null list counts as success; OK with a null list, or any
                // other code such as a cancel, becomes Failure with the result.
                PurchaseUpdatedResponse.Success(purchases)
            } else {
                PurchaseUpdatedResponse.Failure(billingResult)
            }
        )
    }
}
