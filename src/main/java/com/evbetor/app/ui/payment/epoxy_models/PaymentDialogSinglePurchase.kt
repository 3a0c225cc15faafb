/*
 * Abstract FrameLayout base whose constructor only subclasses can call.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.widget.FrameLayout

abstract class PaymentDialogSinglePurchase protected constructor() : FrameLayout(null)
