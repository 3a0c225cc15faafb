// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A native ad request: [b] the event name, [d] its argument builder. */
public class eh_2 {
    public Object b;
    public Object d;
}
