// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Secret key bytes: [b] holds them. */
public class k40 {
    public Object b;
}
