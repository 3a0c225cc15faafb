// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** An ad adapter configuration: [w] its id, [t] its adapter class names, [Y] its ad format. */
public class bc0 {
    public String w;
    public int Y;
    public java.util.List<Object> t = new java.util.ArrayList<>();
}
