// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Looks up mediation adapters by class name. */
public class o10 {
    public n10 a(String className) {
        return null;
    }
}
