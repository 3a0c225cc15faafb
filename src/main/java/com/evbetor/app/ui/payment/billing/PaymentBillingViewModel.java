package com.evbetor.app.ui.payment.billing;

import androidx.lifecycle.t1_2;

/**
 * Adds nothing to t1_2. Subclasses supply all the behaviour.
 */
public abstract class PaymentBillingViewModel extends t1_2 {
}
