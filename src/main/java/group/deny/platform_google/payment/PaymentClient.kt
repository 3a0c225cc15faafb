package group.deny.platform_google.payment

/** A payment client that joins its [billingManager] once it is ready. */
open class PaymentClient(@JvmField val billingManager: BillingAttacher)

/** Takes the payment client it works for. */
fun interface BillingAttacher {
    fun attach(client: PaymentClient)
}
