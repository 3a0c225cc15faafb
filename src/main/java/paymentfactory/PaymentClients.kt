package paymentfactory

import android.content.Context
import app.payment.PaymentBridge
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.payment.GooglePlayPayment

/**
 * Builds one billing client per platform name, in the order given; outcomes of every client
 * reach listener. Names with no client here ("googleplay" is the only one) are skipped.
 */
object PaymentClients {

    @JvmStatic
    fun create(context: Context, listener: PaymentListener, platforms: List<String>): LinkedHashMap<String, PaymentBridge> {
        val clients = LinkedHashMap<String, PaymentBridge>()
        for (platform in platforms) {
            if (platform == "googleplay") {
                clients[platform] = GooglePlayPayment(context).apply { setPaymentListener(listener) }
            }
        }
        return clients
    }
}
