package app.model

/**
 * An order created for a purchase, from the server's answer or the stored row. id is the order
 * id (orderId repeats it). The purchase token, signature and purchase data are filled in after
 * the store's purchase completes; token repeats purchaseToken.
 */
data class PaymentOrder(
    val coin: Int,
    val premium: Int,
    val price: Double,
    val createTime: Int,
    val id: String,
    val status: Int,
    val skuId: String,
    val expiryTime: Int,
    val statusDesc: String,
    val channel: String,
    val payUrl: String
) {
    var purchaseToken: String = ""
    var purchaseData: String = ""
    var signature: String = ""

    val orderId: String get() = id
    val token: String get() = purchaseToken
}
