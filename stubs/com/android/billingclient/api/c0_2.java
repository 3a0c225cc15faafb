// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): nothing is bought.
package com.android.billingclient.api;

import java.util.function.Consumer;

/** Checks each product details parameter of a billing flow: none may be null. */
public class c0_2 implements Consumer<Object> {
    @Override
    public void accept(Object params) {
        if (params == null) {
            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
    }
}
