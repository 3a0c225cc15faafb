/*
 * Contract for a Play Billing controller: connect, query products as an RxJava Observable of
 * SkuItem lists, launch a purchase from a Fragment, consume by token, and report to a
 * PaymentListener. onPurchasesUpdated takes the billing library's BillingResult.
 */
package group.deny.platform_google.payment;

import androidx.fragment.app.Fragment;

import group.deny.platform_api.payment.PaymentListener;
import group.deny.platform_api.payment.SkuType;

import java.util.ArrayList;
import java.util.List;

public interface BillingController {

    void connect();

    void setPaymentListener(PaymentListener listener);

    io.reactivex.Observable<List<app.billing.SkuItem>> queryProducts(ArrayList skuList, int type);

    void consumePurchase(String skuId, String purchaseToken);

    void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List purchases);

    void launchPurchaseFlow(Fragment fragment, String skuId, SkuType skuType, String vId);

    void setAutoConnect(boolean autoConnect);

    void onDestroy();
}
