/*
 * Drives Play Billing for the app's payment layer and turns Play's callbacks into the listener's
 * result objects. connect reports paid in-app purchases already on the account. queryProducts
 * wraps product ids into typed queries for ProductFetchCallback. launchPurchaseFlow and
 * consumePurchase start the store's flows. Play's purchase updates arrive through
 * onPurchasesUpdated, which maps each response code to a PurchaseResult. Every outcome goes
 * through the one listener field, so anything arriving after onDestroy is dropped.
 */
package billing

import androidx.fragment.app.Fragment
import app.billing.ConsumeResult
import app.billing.PurchaseInfo
import app.billing.PurchaseResult
import app.billing.SkuItem
import app.payment.SkuQuery
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.BillingController
import group.deny.platform_google.payment.ProductFetchCallback
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Play Billing behind BillingController, using the product details API. Outcomes go to the
 * PaymentListener: purchases (paid or not) to onPaymentError, consumes to onPaymentStatus and
 * paid purchases found on connect to onPurchasesRestored.
 */
open class GooglePlayBilling(val billingClient: BillingClient) : BillingController {

    /**
     * Details of the products last queried, keyed by product id.
     */
    val productCache = HashMap<String, ProductDetails>()

    /**
     * Null until setPaymentListener is called. Every callback uses a safe call, so results that
     * arrive with no listener are lost, not queued.
     */
    var listener: PaymentListener? = null
    /**
     * Whether the client reconnects by itself; set through setAutoConnect as well.
     */
    @set:JvmName("updateAutoConnect")
    var isAutoConnect = true

    override fun connect() {
        // Does nothing unless the client is already ready; no connection is started here.
        if (!billingClient.isReady) return
        // Only in-app purchases are looked up, and a null list ends the call without a report.
        val purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList ?: return
        // Pending purchases are dropped; each paid one becomes a PurchaseInfo of sku, token and
        // order id.
        val restored = purchases
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .map { PurchaseInfo(it.sku, it.purchaseToken, it.orderId) }
        if (restored.isNotEmpty()) {
            listener?.onPurchasesRestored(restored)
        }
    }

    override fun setPaymentListener(listener: PaymentListener?) {
        this.listener = listener
    }

    /**
     * type 0 asks for consumable products, any other type for subscriptions; ids may also be
     * given as SkuQuery.
     */
    override fun queryProducts(skuList: ArrayList<*>, type: Int): Observable<List<SkuItem>> {
        val queries = ArrayList<SkuQuery>()
        for (sku in skuList) {
            // For example, the string "gold" becomes SkuQuery("gold", CONSUMABLE) with type 0 and
            // a SUBSCRIPTION query with type 2. An entry that is already a SkuQuery keeps its own
            // type.
            queries.add(sku as? SkuQuery ?: SkuQuery(sku.toString(), if (type == 0) SkuType.CONSUMABLE else SkuType.SUBSCRIPTION))
        }
        return Observable.create(ProductFetchCallback(queries, 1, this))
    }

    override fun consumePurchase(skuId: String, purchaseToken: String) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        billingClient.consumeAsync(params) { result, _ ->
            val status = if (result.responseCode == BillingClient.BillingResponseCode.OK) ActionStatus.SUCCESS else ActionStatus.UNKNOWN_ERROR
            // The listener is read when Play answers, so a consume that finishes after onDestroy
            // reports nothing. skuId serves only to label the result.
            listener?.onPaymentStatus(ConsumeResult(status, skuId))
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Any?>) {
        val list = purchases.filterIsInstance<Purchase>()
        // Non-Purchase entries are ignored. For the cancel, owned and error cases, the first
        // purchase's sku labels the result, or an empty string when there is none.
        val sku = list.firstOrNull()?.sku ?: ""
        when (result.responseCode) {
            // Each paid purchase is reported on its own as SUCCESS; pending ones produce no
            // callback.
            BillingClient.BillingResponseCode.OK -> list
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .forEach {
                    listener?.onPaymentError(
                        PurchaseResult(ActionStatus.SUCCESS, it.sku, PurchaseInfo(it.sku, it.purchaseToken, it.orderId))
                    )
                }

            BillingClient.BillingResponseCode.USER_CANCELED ->
                listener?.onPaymentError(PurchaseResult(ActionStatus.USER_CANCEL, sku))

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                listener?.onPaymentError(PurchaseResult(ActionStatus.PRODUCT_OWNED, sku))

            else -> listener?.onPaymentError(
                PurchaseResult(ActionStatus.UNKNOWN_ERROR, sku, null, result.debugMessage, result.responseCode.toString())
            )
        }
    }

    /**
     * Opens the store's purchase screen for skuId; vId is the app's order id for it.
     */
    override fun launchPurchaseFlow(fragment: Fragment, skuId: String, skuType: SkuType, vId: String) {
        val type = if (skuType == SkuType.SUBSCRIPTION) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
        // The details carry only the product id and type built here; productCache is not
        // consulted.
        val details = SkuDetails(JSONObject().put("productId", skuId).put("type", type).toString())
        val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
        // requireActivity throws IllegalStateException if the fragment is not attached.
        billingClient.launchBillingFlow(fragment.requireActivity(), params)
    }

    override fun setAutoConnect(autoConnect: Boolean) {
        this.isAutoConnect = autoConnect
    }

    override fun onDestroy() {
        listener = null
        productCache.clear()
    }
}
