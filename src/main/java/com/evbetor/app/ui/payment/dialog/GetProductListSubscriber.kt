/*
 * Loads the product list for one payment channel when a Boolean signal arrives, and publishes the
 * outcome to the view model. With a blank SKU it fetches the channel's products from the
 * repository and asks the payment bridge for store details of the needed ids. It joins these into
 * SkuWrapper entries, tags the list SUCCESS or the error ERROR, and emits that together with a
 * success channel state. The subscription is kept on the view model. With a SKU set, the work goes
 * to fetchProductInfo instead.
 */
package com.evbetor.app.ui.payment.dialog

import com.evbetor.app.ui.payment.billing.SkuWrapper
import app.model.PurchaseProduct
import app.payment.PaymentBridge
import com.elritix.domain.model.PurchaseProduct.ProductType
import sc.BookExtensionPair
import sc.GenreLoadingState
import sc.Resource
import sc.SuccessState

class GetProductListSubscriber(
    private val model: PaymentDialogViewModel,
    private val client: PaymentBridge,
    private val channelCode: String,
    private val channelName: String
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (model.skuId.isBlank()) {
            model.repository.getProductList(channelCode, if (model.skuId.isNotBlank()) "app" else "dialog")
                .flatMapObservable<List<SkuWrapper>> { result ->
                    @Suppress("UNCHECKED_CAST")
                    val products = result as List<PurchaseProduct>
                    when (model.quantity) {
                        4 -> {
                            // Quantity 4 queries only the model's SKU and builds a single FUELBAG
                            // entry priced at the price times 100, truncated. The bridge detail is
                            // looked up by id and is null if none comes back for it.
                            PaymentBridge.queryProducts(client, arrayListOf(model.skuId))
                                .map { skuItems ->
                                    val currentSku = skuItems.associateBy { it.id }
                                    val items = ArrayList<SkuWrapper>()
                                    items.add(
                                        SkuWrapper(
                                            PurchaseProduct(
                                                model.skuId,
                                                (model.price.toFloat() * 100).toInt(),
                                                model.currencyCode,
                                                ProductType.FUELBAG
                                            ),
                                            currentSku[model.skuId]
                                        )
                                    )
                                    items
                                }
                        }

                        else -> {
                            val productSkuIds = products.map { it.id }
                            // Queries details for all fetched product ids in one call, then joins
                            // each product to its detail by id. A product with no returned detail
                            // gets null.
                            PaymentBridge.queryProducts(client, ArrayList(productSkuIds))
                                .map { skuItems ->
                                    val currentSku = skuItems.associateBy { it.id }
                                    products.map {
                                        SkuWrapper(it, currentSku[it.id])
                                    }.filter {
                                        model.skuId.isBlank() || it.product.id == model.skuId
                                    }
                                }
                        }
                    }
                }
                .map<BookExtensionPair<*>> { BookExtensionPair(GenreLoadingState.SUCCESS, it) }
                .onErrorReturn { BookExtensionPair(GenreLoadingState.ERROR, it) }
                .doOnNext {
                    // Because onErrorReturn sits upstream, a failure also arrives here as an ERROR
                    // pair, so the channel state is published on failure too.
                    model.selectionSubject.onNext(it)
                    model.channelState.onNext(Resource(SuccessState, (channelCode to channelName)))
                }
                .subscribe()
                .also {
                    // Stored as the pending subscription and also added to the view model's
                    // disposables, so it can be disposed together with the others.
                    model.pendingSubscription = it
                    model.disposables.add(it)
                }
        } else {
            // A non-blank SKU skips the list fetch and passes the same client and channel to
            // fetchProductInfo.
            model.fetchProductInfo(client, channelCode, channelName)
        }
    }

}
