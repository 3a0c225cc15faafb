package group.deny.platform_api.payment.model

/**
 * A purchase update for one product; info is set for a paid purchase, message for an error.
 */
data class PaymentEvent(
    val status: ActionStatus,
    val productId: String,
    val info: PurchaseInfo? = null,
    val message: String? = null,
) {
    val purchaseInfo: PurchaseInfo? get() = info
}
