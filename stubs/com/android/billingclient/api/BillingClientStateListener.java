// Stand-in for Google Play Billing (com.android.billingclient:billing), not served here. It never takes payment:
// it connects, and every purchase ends unpaid (user cancelled); queries list no purchases.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
