// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** HMAC parameters: key size, tag size, variant and hash type. */
public class wo0 {
    public final int a;
    public final int b;
    public final vo0 c;
    public final uo0 d;

    public wo0(int a, int b, vo0 c, uo0 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
