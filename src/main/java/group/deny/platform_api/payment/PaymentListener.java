/*
 * Callbacks through which a billing implementation reports product lists, purchase errors,
 * restored purchases and consume status. onPurchaseEvent and onConsumeResult have empty default
 * bodies, so implementers override them only when needed.
 */
package group.deny.platform_api.payment;

import app.billing.ConsumeResult;
import app.billing.PurchaseResult;
import group.deny.platform_api.payment.model.PaymentEvent;
import group.deny.platform_api.payment.model.PaymentResult;

import java.util.List;

public interface PaymentListener {

    void onProductsChanged(List products, boolean succeed);

    void onPaymentError(PurchaseResult result);

    void onPurchasesRestored(List purchases);

    void onPaymentStatus(ConsumeResult result);

    default void onPurchaseEvent(PaymentEvent event) {
    }

    default void onConsumeResult(PaymentResult result) {
    }
}
