// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** An ad adapter: [a] its class name, [b] its version, [c] its SDK version. */
public class n10 {
    public String a;
    public Object b;
    public Object c;
}
