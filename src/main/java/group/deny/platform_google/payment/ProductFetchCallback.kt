/*
 * Turns product queries into an RxJava source of SkuItem lists and also acts as the product
 * details response listener. The three constructor values are read by role. As a subscribe source,
 * type 0 reads the payload as product id strings and the owner as the compat client. Any other
 * type reads SkuQuery objects and the main billing client, then makes a new instance with the
 * emitter as payload and type 2 to receive the async response. That instance maps each product to
 * a SkuItem, emits the list once, completes and refreshes the owner's product cache.
 */
package group.deny.platform_google.payment

import billing.GooglePlayBilling
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.payment.SkuQuery
import payment.SkuType
import app.billing.SkuItem
import app.billing.SkuOffer

/**
 * Shared product query callback. Type 0 loads products through the compat client,
 * other types query product details; the response goes to an instance holding the emitter.
 */
class ProductFetchCallback(
    private val payload: Any,
    private val type: Int,
    private val owner: Any
) : ObservableOnSubscribe<List<SkuItem>>, ProductDetailsResponseListener {

    // payload: the emitter, owner: the product details client
    override fun onProductDetailsResponse(
        billingResult: BillingResult, skuDetailsList: MutableList<ProductDetails>
    ) {
        // This method is meant for the instance created in subscribe, whose payload is the
        // emitter; any other payload fails this cast.
        @Suppress("UNCHECKED_CAST")
        val emitter = payload as ObservableEmitter<List<SkuItem>>
        val mainBilling = owner as GooglePlayBilling
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                skuDetailsList.toString()
                // Each product starts as a placeholder with empty currency and price, zero micros
                // and a true flag, kept whenever no price can be read.
                val products = skuDetailsList.map { product ->
                    var item = SkuItem(product.productId, "", "", 0L, true)
                    item = when (product.productType) {
                        BillingClient.ProductType.SUBS -> {
                            var basePhase: ProductDetails.PricingPhase? = null
                            val offers = ArrayList<SkuOffer>()
                            // An offer with an id becomes a discount offer priced by its first
                            // finite-recurring phase. An offer without an id sets the base price
                            // from its first infinite-recurring phase, and if several lack an id,
                            // the last one wins.
                            product.subscriptionOfferDetails?.forEach { offer ->
                                if (!offer.offerId.isNullOrEmpty()) {
                                    val phase = offer.pricingPhases.pricingPhaseList.firstOrNull {
                                        it.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING
                                    }
                                    // An offer with an id but no finite-recurring phase is
                                    // skipped.
                                    if (phase != null) {
                                        offers.add(
                                            SkuOffer(
                                                offer.offerId ?: "",
                                                phase.formattedPrice,
                                                phase.priceAmountMicros
                                            )
                                        )
                                    }
                                } else {
                                    basePhase = offer.pricingPhases.pricingPhaseList.firstOrNull {
                                        it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING
                                    }
                                }
                            }
                            // Without a base phase the placeholder is kept. A subscription whose
                            // only offers all have ids therefore ends with zero micros, even
                            // though discount offers were collected. The fifth argument is true
                            // only when at least one discount offer was found.
                            basePhase?.let {
                                SkuItem(
                                    product.productId,
                                    it.priceCurrencyCode,
                                    it.formattedPrice,
                                    it.priceAmountMicros,
                                    offers.isNotEmpty(),
                                    true,
                                    offers
                                )
                            }
                        }

                        else -> product.oneTimePurchaseOfferDetails?.let {
                            // One-time products are priced from their single offer details; if
                            // those are absent, the placeholder is kept.
                            SkuItem(
                                product.productId,
                                it.priceCurrencyCode,
                                it.formattedPrice,
                                it.priceAmountMicros,
                                true
                            )
                        }
                    } ?: item
                    item
                }
                // The list is emitted before the cache is rewritten.
                emitter.onNext(products)

                // The cache is refilled from this response alone, so ids cached by an earlier
                // query but missing here are dropped. On a failed result the cache is left as it
                // was and an empty list is emitted.
                mainBilling.productCache.clear()
                skuDetailsList.forEach { product ->
                    mainBilling.productCache[product.productId] = product
                }
            }

            else -> emitter.onNext(emptyList())
        }
        // Completes after both success and failure, so each subscriber gets exactly one list
        // before completion.
        emitter.onComplete()
    }

    override fun subscribe(emitter: ObservableEmitter<List<SkuItem>>) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val skus = payload as ArrayList<String>
                val compat = owner as GooglePlayPaymentCompat
                // An empty id list completes at once with an empty list and never calls the compat
                // client.
                if (skus.isEmpty()) {
                    emitter.onNext(emptyList())
                    emitter.onComplete()
                    return
                }
                // The suspend query runs in the compat client's scope; a thrown error reaches
                // onError, whereas the other path emits an empty list on failure.
                flow { emit(compat.querySkuDetails(skus)) }
                    .onEach {
                        emitter.onNext(it)
                        emitter.onComplete()
                    }
                    .catch { emitter.onError(it) }
                    .launchIn(compat.scope)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val skuQueries = payload as ArrayList<SkuQuery>
                val mainBilling = owner as GooglePlayBilling
                // Subscription queries map to SUBS, every other type to INAPP.
                val products = skuQueries.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it.skuId)
                        .setProductType(
                            when (it.type) {
                                SkuType.SUBSCRIPTION -> BillingClient.ProductType.SUBS
                                else -> BillingClient.ProductType.INAPP
                            }
                        )
                        .build()
                }
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(products)
                    .build()
                // Passing the emitter to a fresh type 2 instance routes the response into
                // onProductDetailsResponse; subscribe returns before the result arrives.
                mainBilling.billingClient.queryProductDetailsAsync(
                    params,
                    ProductFetchCallback(emitter, 2, mainBilling)
                )
            }
        }
    }
}
