// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): nothing is bought.
package com.android.billingclient.api;

/** One product of a billing flow: [a] its product details. */
public class b_2 {
    public ProductDetails a;
}
