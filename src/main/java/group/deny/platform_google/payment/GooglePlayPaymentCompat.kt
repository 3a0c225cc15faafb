/*
 * Queries store products as one-time in-app items. queryProducts turns the requested ids into
 * strings and hands them, with type 0, to a ProductFetchCallback that serves as the Observable's
 * source. querySkuDetails suspends on a single product-details request and caches each returned
 * product in productCache. The coroutine scope is cancelled in onDestroy, before the parent's
 * teardown.
 */
package group.deny.platform_google.payment

import app.billing.SkuItem
import billing.GooglePlayBilling
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Billing for stores without the product details feature: products are queried as in-app items
 * by id, one coroutine query per request.
 */
class GooglePlayPaymentCompat(billingClient: BillingClient) : GooglePlayBilling(billingClient) {

    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun queryProducts(skuList: ArrayList<*>, type: Int): Observable<List<SkuItem>> =
        Observable.create(ProductFetchCallback(ArrayList(skuList.map { it.toString() }), 0, this))

    /**
     * The in-app products of skus with their prices; an unknown id comes back without a price.
     */
    suspend fun querySkuDetails(skus: List<String>): List<SkuItem> = suspendCoroutine { cont ->
        val products = skus.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        // Each path through the callback resumes the coroutine once. A failed response yields an
        // empty list rather than an error.
        billingClient.queryProductDetailsAsync(params) { result, list ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                cont.resume(emptyList())
                return@queryProductDetailsAsync
            }
            list.forEach { productCache[it.productId] = it }
            cont.resume(list.map { product ->
                val offer = product.oneTimePurchaseOfferDetails
                // A product without a one-time offer gets empty currency and price text and 0
                // micros.
                SkuItem(
                    product.productId,
                    offer?.priceCurrencyCode ?: "",
                    offer?.formattedPrice ?: "",
                    offer?.priceAmountMicros ?: 0L,
                )
            })
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
