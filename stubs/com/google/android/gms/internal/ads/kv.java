// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** An ad listener: f() reports the ad shown. */
public class kv {
    public void f() {
    }
}
