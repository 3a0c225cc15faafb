// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A network request of the ads HTTP stack: [b] its cache key, [d] marks an event, [e] its lock, [k] the queue helper it reports to. */
public class u4_2 {
    public final Object e = new Object();
    public Object k;
    public String cacheKey = "";

    public String b() {
        return cacheKey;
    }

    public void d(String marker) {
    }
}
