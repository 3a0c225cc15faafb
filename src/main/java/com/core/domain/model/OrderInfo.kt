package com.core.domain.model

/**
 * An order for one product: its id, the product, the store sku to buy, the payment method
 * (channel) it was made for and, once paid, the store's purchase token.
 */
data class OrderInfo(
    val orderId: String,
    val productId: String,
    val sku: String,
    val method: String,
    val purchaseToken: String = ""
)
