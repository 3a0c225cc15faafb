package app.billing

/**
 * channel defaults to "googleplay"; isAcknowledge has no default and must always be given.
 */
data class PurchaseInfo(
    val skuId: String,
    val purchaseToken: String,
    val orderId: String,
    val channel: String = "googleplay",
    val isAcknowledge: Boolean
)
