/*
 * Successful outcome of a discount details request, wrapping the detail info.
 */
package com.evbetor.app.ui.discount.user

import app.model.DiscountDetailInfo

data class DiscountUserSuccess(
    val item: DiscountDetailInfo
) : DiscountUserType() {

    override fun toString(): String = "Success(item=$item)"
}
