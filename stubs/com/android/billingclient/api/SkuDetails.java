// Stand-in for Google Play Billing (com.android.billingclient:billing), not served here. It never takes payment:
// it connects, and every purchase ends unpaid (user cancelled); queries list no purchases.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A product as Play lists it (its JSON). */
public class SkuDetails {
    /** Shrunk name in the app's build: the parsed JSON. */
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.b = new JSONObject(jsonSkuDetails);
    }

    /** Shrunk name in the app's build: the product type. */
    public String a() {
        return b.optString("type");
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getPrice() {
        return b.optString("price");
    }

    public long getPriceAmountMicros() {
        return b.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return b.optString("price_currency_code");
    }

    public String getIntroductoryPrice() {
        return b.optString("introductoryPrice");
    }

    public long getIntroductoryPriceAmountMicros() {
        return b.optLong("introductoryPriceAmountMicros");
    }
}
