// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Ad request info: [b] its query id. */
public class dc0 {
    public String b;
}
