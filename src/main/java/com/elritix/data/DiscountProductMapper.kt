/*
 * Converts a DiscountProductModel to a DiscountProduct; the whole conversion is delegated to
 * v_2.d0.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscountProductModel
import app.model.DiscountProduct
import kotlin.reflect.v_2

internal object DiscountProductMapper : (DiscountProductModel) -> DiscountProduct {
    override fun invoke(model: DiscountProductModel): DiscountProduct = v_2.d0(model)
}
