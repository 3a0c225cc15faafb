package app.model

/** The payment channels the store offers (v1/channel.list). */
data class PaymentChannels(val channels: List<PaymentChannel>, val isReview: Boolean)
