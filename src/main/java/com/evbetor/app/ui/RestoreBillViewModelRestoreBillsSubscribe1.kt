/*
 * Turns on automatic reconnection of the billing controller, whatever connected flag it receives.
 * The casts throw if the client is null or not a GooglePlayPayment, or if its delegate is not a
 * BillingController.
 */
package com.evbetor.app.ui

import group.deny.platform_google.payment.BillingController
import group.deny.platform_google.payment.GooglePlayPayment
import app.payment.PaymentBridge

class RestoreBillViewModelRestoreBillsSubscribe1(client: PaymentBridge) : (Boolean) -> Unit {
    private val client: PaymentBridge? = client

    override fun invoke(connected: Boolean) {
        ((client as GooglePlayPayment).billingDelegate as BillingController).setAutoConnect(true)
    }
}
