package app.model

/** The payment channels with the products sold through them (v1/charge.channel_pay_list). */
data class PaymentChannelsPayList(
    val channels: List<PaymentChannel>,
    val products: List<PurchaseProduct>,
    val userPrizeNumber: Int,
    val isReview: Boolean
) {
    fun isEmpty(): Boolean = channels.isEmpty()
}
