// Stands for a shrunk Play Billing (not served here) internal: a pending billing request; b logs
// its events (o marks the request, w records a failure), a(result) answers it.
package com.android.billingclient.api;

public class t_2 {
    public final Log b = new Log();

    public void a(BillingResult result) {
    }

    public static class Log {
        public void o(int request) {
        }

        public void w(int reason, int operation, BillingResult result) {
        }
    }
}
