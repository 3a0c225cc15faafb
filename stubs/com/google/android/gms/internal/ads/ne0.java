// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Object helpers: [c] null-safe equality. */
public final class ne0 {
    public static boolean c(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
