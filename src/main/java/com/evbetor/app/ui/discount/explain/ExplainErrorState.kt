/*
 * Error outcome carrying the code and description resolved by ErrorMapper.
 */
package com.evbetor.app.ui.discount.explain

data class ExplainErrorState(
        val code: Int,
        val message: String
) : DiscountExplainType() {
    override fun toString(): String = "Error(code=$code, message=$message)"
}
