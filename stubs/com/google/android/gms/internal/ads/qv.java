// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A set of key ids. */
public class qv {
    public final java.util.Set<Integer> a;

    public qv(java.util.Set<Integer> a) {
        this.a = a;
    }
}
