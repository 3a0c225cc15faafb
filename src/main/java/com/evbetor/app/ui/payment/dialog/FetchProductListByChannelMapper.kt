/*
 * Turns fetched purchase products into SkuWrapper entries with no store details attached, choosing
 * the result by the view model's quantity.
 */
package com.evbetor.app.ui.payment.dialog

import app.model.PurchaseProduct
import com.elritix.domain.model.PurchaseProduct.ProductType
import com.evbetor.app.ui.payment.billing.SkuWrapper

class FetchProductListByChannelMapper(
    private val model : PaymentDialogViewModel
) : Function1<List<PurchaseProduct>, List<SkuWrapper>> {
    override fun invoke(products: List<PurchaseProduct>): List<SkuWrapper> {
        return when (model.quantity) {
            // Quantity 4 ignores the fetched list and builds one FUELBAG product from the model's
            // SKU, with the price scaled by 100 and truncated, so 2.5 becomes 250.
            4 -> arrayListOf(
                SkuWrapper(
                    PurchaseProduct(
                        model.skuId,
                        (model.price.toFloat() * 100).toInt(),
                        model.currencyCode,
                        ProductType.FUELBAG
                    ),
                    null
                )
            )

            else -> {
                // Otherwise keeps every product when the SKU is blank, or only the product whose
                // id matches it.
                products.map { SkuWrapper(it, null) }
                    .filter { model.skuId.isBlank() || it.product.id == model.skuId }
            }
        }
    }
}
