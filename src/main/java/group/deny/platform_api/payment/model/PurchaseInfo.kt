package group.deny.platform_api.payment.model

/**
 * A purchase the store reports as paid: its sku, token and order id.
 */
data class PurchaseInfo(
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
) {
    val productId: String get() = sku
}
