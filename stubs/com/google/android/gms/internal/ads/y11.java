// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Media load data: [a] the data type, [b] the track, [c] start and [d] end of its time span. */
public class y11 {
    public final int a;
    public final Object b;
    public final long c;
    public final long d;

    public y11(int a, Object b, long c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
