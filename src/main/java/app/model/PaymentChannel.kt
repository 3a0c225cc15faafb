package app.model

/**
 * One payment channel offered on the top-up screens.
 */
data class PaymentChannel(
    val badgeColor: String,
    val badgeText: String,
    val channelCode: String,
    val channelId: Int,
    val channelName: String,
    val channelScale: Int,
    val currencyCode: String,
    val paymentType: String,
    val paymentLogo: String,
    val countryCode: String,
    val opcId: Int
) {
    /** The channel as the platform names it: its channel name. */
    val channel: String get() = channelName
}
