/*
 * Error outcome of a discount details request, with code and message.
 */
package com.evbetor.app.ui.discount.user

data class DiscountUserError(
    val code: Int,
    val message: String
) : DiscountUserType() {

    override fun toString(): String = "Error(code=$code, message=$message)"
}
