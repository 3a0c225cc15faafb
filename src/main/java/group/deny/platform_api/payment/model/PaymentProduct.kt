package group.deny.platform_api.payment.model

/**
 * A product the store sells, with its display price; orderId is set once an order is made for it.
 */
data class PaymentProduct(
    val productId: String,
    val price: String,
    val orderId: String = "",
)
