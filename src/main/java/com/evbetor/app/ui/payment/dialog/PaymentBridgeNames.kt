package com.evbetor.app.ui.payment.dialog

import app.payment.PaymentBridge
import group.deny.platform_google.payment.BillingController
import group.deny.platform_google.payment.GooglePlayPayment

/**
 * The purchase PaymentDialogViewModel asks for without a screen (requestPurchase): a billing flow
 * needs a fragment (PaymentBridge.launchPurchase, as PaymentDialogFragment does), so this only
 * connects the store again, which hands the purchases it holds (skuId's among them) to purchaseFlow.
 */
@Suppress("UNUSED_PARAMETER")
fun PaymentBridge.purchase(skuId: String) = ((this as GooglePlayPayment).billingDelegate as BillingController).connect()
