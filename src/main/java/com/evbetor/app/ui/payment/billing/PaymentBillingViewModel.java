package com.evbetor.app.ui.payment.billing;

import androidx.lifecycle.t1_2;

import app.model.PaymentOrder;
import io.reactivex.subjects.PublishSubject;
import sc.BookExtensionPair;

/**
 * Adds nothing to t1_2 but the order-creation outcome. Subclasses supply all the behaviour.
 */
public abstract class PaymentBillingViewModel extends t1_2 {
    /** Each created order (or its failure), as CreateOrderResultHandler passes it on. */
    public final PublishSubject<BookExtensionPair<PaymentOrder>> createOrderState = PublishSubject.create();
}
