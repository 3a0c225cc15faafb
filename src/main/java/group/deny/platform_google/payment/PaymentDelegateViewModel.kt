/*
 * Tracks a BillingClient connection and reports it through _ready. start either reports a
 * connection that already exists or begins one, and the setup callbacks then emit true or false.
 * Whenever the client is found ready, paid in-app purchases are read and pushed to
 * _restorePurchaseInfoList. queryDetails rebuilds product details as SkuDetails and keeps them in
 * purchaseMap, and onCleared ends the connection.
 */
package group.deny.platform_google.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import group.deny.platform_api.payment.model.PurchaseInfo
import io.reactivex.ObservableEmitter
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

/**
 * Holds the delegate fragment's billing state: whether the client is connected, the details of
 * the products last queried (keyed by sku) and purchases found paid but not yet consumed.
 */
class PaymentDelegateViewModel(val billingClient: BillingClient) : ViewModel(), BillingClientStateListener {

    /**
     * Because this is a BehaviorSubject, a subscriber that arrives after setup still gets the last
     * connection state.
     */
    val _ready: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val _restorePurchaseInfoList: PublishSubject<List<PurchaseInfo>> = PublishSubject.create()
    val purchaseMap = HashMap<String, SkuDetails>()

    fun start() {
        if (billingClient.isReady) {
            _ready.onNext(true)
            restorePurchases()
        } else {
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val ok = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        _ready.onNext(ok)
        if (ok) {
            restorePurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        _ready.onNext(false)
    }

    fun restorePurchases() {
        // Only in-app purchases are read. A null list ends the restore with no emission, and so
        // does a list with nothing in the PURCHASED state, since pending purchases are filtered
        // out.
        val purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList ?: return
        val paid = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .map { PurchaseInfo(it.sku, it.purchaseToken, it.orderId) }
        if (paid.isNotEmpty()) {
            _restorePurchaseInfoList.onNext(paid)
        }
    }

    /**
     * Queries the in-app products and emits their details once; each is kept in purchaseMap for
     * a later purchase.
     */
    fun queryDetails(productIds: List<String>, emitter: ObservableEmitter<List<SkuDetails>>) {
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { result, list ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                // On a failed response the emitter errors, and nothing is cached.
                emitter.onError(IllegalStateException("product query failed: ${result.responseCode}"))
                return@queryProductDetailsAsync
            }
            // Each product becomes a small JSON object of id, type and formatted price, which is
            // then parsed as SkuDetails. A product without a one-time offer gets an empty price.
            val details = list.map { product ->
                val json = JSONObject()
                    .put("productId", product.productId)
                    .put("type", product.productType)
                    .put("price", product.oneTimePurchaseOfferDetails?.formattedPrice ?: "")
                SkuDetails(json.toString())
            }
            // Entries are keyed by the parsed sku, which is the productId written into the JSON; a
            // repeated id replaces the older entry.
            details.forEach { purchaseMap[it.sku] = it }
            emitter.onNext(details)
            emitter.onComplete()
        }
    }

    override fun onCleared() {
        billingClient.endConnection()
    }

    class Factory(private val billingClient: BillingClient) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PaymentDelegateViewModel(billingClient) as T
    }
}
