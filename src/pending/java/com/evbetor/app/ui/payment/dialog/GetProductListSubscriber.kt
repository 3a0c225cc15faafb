package com.evbetor.app.ui.payment.dialog

import com.google.android.play.core.appupdate.d_2
import com.evbetor.app.ui.payment.billing.PaymentProductItem
import com.elritix.domain.model.PurchaseProduct
import group.deny.platform_api.payment.IPaymentClient
import resource.Resource
import resource.ResourceState2

/**
 * Runs once per emission of the client's connect(). The Boolean it receives is not used.
 */
class GetProductListSubscriber(
    private val model: PaymentDialogViewModel,
    private val client: IPaymentClient,
    private val channelCode: String,
    private val channelName: String
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // A blank skuId loads the channel's whole list with store details. A set skuId loads only
        // that product through fetchProductInfo.
        if (model.skuId.isBlank()) {
            model.paymentRepository.getProductList(client.channelCode(), if (model.skuId.isNotBlank()) "app" else "dialog")
                .flatMapObservable<List<PaymentProductItem>> { products ->
                    when (model.mode) {
                        4 -> {
                            // Mode 4 ignores the server list and prices the single item from
                            // model.price. For example, "2.5" becomes 250.
                            client.querySkuDetails(0, arrayListOf(model.skuId))
                                .map { skuItems ->
                                    val currentSku = skuItems.associateBy { it.sku }
                                    val items = ArrayList<PaymentProductItem>()
                                    items.add(
                                        PaymentProductItem(
                                            PurchaseProduct(
                                                model.skuId,
                                                (model.price.toFloat() * 100).toInt(),
                                                model.currencyCode,
                                                PurchaseProduct.ProductType.FUELBAG
                                            ),
                                            currentSku[model.skuId]
                                        )
                                    )
                                    items
                                }
                        }

                        else -> {
                            val productSkuIds = products.map { it.id }
                            // Asks the store for details on every server product id in one call.
                            client.querySkuDetails(0, productSkuIds)
                                .map { skuItems ->
                                    val currentSku = skuItems.associateBy { it.sku }
                                    // Keeps the server's product order. An id the store does not
                                    // return gets null details.
                                    products.map {
                                        PaymentProductItem(it, currentSku[it.id])
                                    }.filter {
                                        model.skuId.isBlank() || it.product.id == model.skuId
                                    }
                                }
                        }
                    }
                }
                .map { Resource(ResourceState2.Success, it) }
                .onErrorReturn {
                    val exception = d_2.G(it)
                    Resource(ResourceState2.Error(exception.code, exception.desc), null)
                }
                .doOnNext {
                    model.productListSubject.onNext(it)
                    // The selected channel comes from client.channelCode(), not from the
                    // channelCode field.
                    model.channelSelectedSubject.onNext(Resource(ResourceState2.Success, (client.channelCode() to channelName)))
                }
                .subscribe()
                .also {
                    // Saved on the model alongside the handle passed to disposables.b.
                    model.productListSubscription = it
                    model.disposables.b(it)
                }
        } else {
            model.fetchProductInfo(client, channelCode, channelName)
        }
    }

}
