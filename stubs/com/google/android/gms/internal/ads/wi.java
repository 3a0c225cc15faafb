// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A mediation adapter: R, G2 and U show an interstitial, rewarded or app-open ad (none here). */
public class wi {
    public boolean R(com.google.android.gms.dynamic.IObjectWrapper context) {
        return false;
    }

    public boolean G2(com.google.android.gms.dynamic.IObjectWrapper context) {
        return false;
    }

    public boolean U(com.google.android.gms.dynamic.IObjectWrapper context) {
        return false;
    }
}
