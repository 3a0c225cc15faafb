// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Builds the arguments of a native ad request. */
public class ah_2 {
    public org.json.JSONObject b_5(Object requestBuilder) {
        return new org.json.JSONObject();
    }
}
