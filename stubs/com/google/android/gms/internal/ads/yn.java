// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A future of an ad response: d(error) fails it. */
public class yn {
    public void d(Throwable error) {
    }
}
