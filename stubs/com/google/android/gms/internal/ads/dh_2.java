// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A pending native ad request entry. */
public class dh_2 {
    public final eh_2 a;
    public final ug_2 b;
    public final yn c;

    public dh_2(eh_2 a, ug_2 b, yn c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
