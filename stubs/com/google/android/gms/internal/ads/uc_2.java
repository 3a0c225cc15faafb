// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Ads device info: [a] the shared one, l() its manufacturer. */
public class uc_2 {
    public static final uc_2 a = new uc_2();

    public String l() {
        return android.os.Build.MANUFACTURER;
    }
}
