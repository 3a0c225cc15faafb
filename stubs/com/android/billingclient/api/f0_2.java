// Stands for Play Billing's shrunk result constants (not served here): k is the answer of a request that timed out.
package com.android.billingclient.api;

public final class f0_2 {
    public static final BillingResult k = new BillingResult(-3);

    private f0_2() {
    }
}
