/*
 * Turns on auto-connect for the Google Play billing delegate behind a PaymentBridge.
 */
package com.evbetor.app.ui.discount

import group.deny.platform_google.payment.GooglePlayPayment
import app.payment.PaymentBridge

class RestoreBillsConsumer(private val client: PaymentBridge) : (Boolean) -> Unit {

    override fun invoke(needVerify: Boolean) {
        // Any bridge other than GooglePlayPayment makes this cast throw ClassCastException.
        val googlePlayClient = client as GooglePlayPayment
        googlePlayClient.billingDelegate.isAutoConnect = true
    }
}
