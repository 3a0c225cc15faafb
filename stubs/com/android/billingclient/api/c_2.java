// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): nothing is bought.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing flow parameters as their builder fills them: [a] the obfuscated account id, [b] whether
 * the products carry a package name, [c] the subscription update, [d] the product details
 * parameters, [e] the SKU details.
 */
public class c_2 {
    public String a;
    public boolean b;
    public Object c;
    public List<Object> d;
    public ArrayList<Object> e;
}
