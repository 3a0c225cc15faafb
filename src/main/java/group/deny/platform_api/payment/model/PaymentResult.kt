package group.deny.platform_api.payment.model

/**
 * Outcome of consuming the purchase of one product.
 */
data class PaymentResult(
    val status: ActionStatus,
    val productId: String,
)
