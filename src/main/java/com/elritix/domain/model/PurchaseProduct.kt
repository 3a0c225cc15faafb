/*
 * Immutable purchase product record with display prices, an integer price, currency, badge
 * styling, VIP-related text and a category; equality and copy come from the data class.
 */
package com.elritix.domain.model

data class PurchaseProduct(
    val id: String,
    val name: String,
    val premium: String,
    val priceValue: Int,
    val first: Boolean,
    val currencyCode: String,
    val type: ProductType,
    val badgeText: String,
    val badgeColor: String,
    val isOpenVip: Boolean,
    val vipPremium: String,
    val prize: String,
    val coinNum: String,
    val premiumNum: String
) {
    /**
     * Category stored in the type field.
     */
    enum class ProductType {
        RECOMMEND, ACTIVITY, NONE, FUELBAG
    }
}
