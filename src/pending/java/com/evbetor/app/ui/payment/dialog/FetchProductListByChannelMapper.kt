package com.evbetor.app.ui.payment.dialog

import com.elritix.domain.model.PurchaseProduct
import com.evbetor.app.ui.payment.billing.PaymentProductItem

/**
 * Mode 4 replaces the server list with one FUELBAG item built from skuId and price. Items carry no
 * store details.
 */
class FetchProductListByChannelMapper(
    private val model : PaymentDialogViewModel
) : Function1<List<PurchaseProduct>, List<PaymentProductItem>> {
    override fun invoke(products: List<PurchaseProduct>): List<PaymentProductItem> {
        return when (model.mode) {
            4 -> arrayListOf(
                PaymentProductItem(
                    PurchaseProduct(
                        model.skuId,
                        (model.price.toFloat() * 100).toInt(),
                        model.currencyCode,
                        PurchaseProduct.ProductType.FUELBAG
                    ),
                    null
                )
            )

            else -> {
                // A blank skuId keeps every product. Otherwise only the matching id remains,
                // possibly none.
                products.map { PaymentProductItem(it, null) }
                    .filter { model.skuId.isBlank() || it.product.id == model.skuId }
            }
        }
    }
}
