package app.model2

/** A row of payment_order: a store order and the purchase token it was paid with. */
data class PaymentOrderEntity(
    val skuId: String = "",
    val id: String = "",
    val coin: Int = 0,
    val premium: Int = 0,
    val price: Double = 0.0,
    val createTime: Int = 0,
    val status: Int = 0,
    val statusDesc: String = "",
    val expiryTime: Int = 0,
    val channel: String = "",
    val orderType: Int = 0,
    val purchaseToken: String = ""
)
