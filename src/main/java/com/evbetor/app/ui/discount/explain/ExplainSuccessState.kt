/*
 * Success outcome holding a DiscountProduct whose skuId was non-empty.
 */
package com.evbetor.app.ui.discount.explain

import app.model.DiscountProduct

data class ExplainSuccessState(
        val item: DiscountProduct
) : DiscountExplainType() {
    override fun toString(): String = "Success(item=$item)"
}
